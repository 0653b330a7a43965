package com.dalravan.tracegospel.adapter;

import android.view.View;

/**
 * Told which row of a list was tapped; position is the adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
