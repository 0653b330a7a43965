/*
 * Builds the home list from one header thumbnail plus the row code shared through ItemAdapter. A
 * view type tells the header apart from rows, and binding maps each adapter position back to an
 * index in items. Tap positions are adapter positions, so the listener gets 0 for the header and
 * i+1 for item i.
 */
package com.dalravan.tracegospel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalravan.tracegospel.R;
import com.dalravan.tracegospel.model.MenuItem;
import com.dalravan.tracegospel.model.Thumbnail;

import java.util.ArrayList;

/**
 * The home menu: position 0 is the header image, then one row per item (item i at position i+1).
 */
public class MenuAdapter extends ItemAdapter {

    private static final int HEADER = 0;
    private static final int ROW = 1;

    private final Thumbnail header;

    public MenuAdapter(Thumbnail header, ArrayList<MenuItem> items, Context context) {
        super(items, context);
        this.header = header;
    }

    @Override
    public int getItemCount() {
        // The extra entry is the header, so an empty item list still shows one entry.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : ROW;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The header reuses RowHolder with R.id.header as its image, so loadImage and the tap
            // handling work on it unchanged.
            return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_header, parent, false), this, R.id.header);
        }
        return createRow(parent);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (position == 0) {
            // Set explicitly, so a tap on the header reports 0, which no item row ever reports.
            holder.position = 0;
            loadImage(holder, header.getThumbnail());
        } else {
            // Shifted by one: position 3 shows items.get(2), and the holder keeps 3 as the
            // position it reports.
            bindRow(holder, items.get(position - 1), position);
        }
    }
}
