package com.dalravan.tracegospel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One shown row (or the header): its image, its title and the position it reports when tapped.
 */
class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ItemAdapter adapter;
    final ImageView image;
    final TextView title;
    int position;

    RowHolder(View itemView, ItemAdapter adapter, int imageId) {
        super(itemView);
        this.adapter = adapter;
        image = itemView.findViewById(imageId);
        title = itemView.findViewById(com.dalravan.tracegospel.R.id.title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
