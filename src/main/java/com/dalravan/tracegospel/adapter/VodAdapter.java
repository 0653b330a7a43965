/*
 * Lists items with no header, so the adapter position and the list index are the same, and a
 * reported tap position can index items directly.
 */
package com.dalravan.tracegospel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalravan.tracegospel.model.MenuItem;

import java.util.ArrayList;

/**
 * A sub-menu's or the information menu's entries, one row each.
 */
public class VodAdapter extends ItemAdapter {

    public VodAdapter(ArrayList<MenuItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Position 2 binds items.get(2) and reports 2 when tapped.
        bindRow(holder, items.get(position), position);
    }
}
