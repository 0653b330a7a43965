package com.dalravan.tracegospel.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalravan.tracegospel.R;
import com.dalravan.tracegospel.model.MenuItem;

import java.util.ArrayList;

/**
 * Shows menu items as rows of image and title; rows report their position to the listener.
 */
abstract class ItemAdapter extends RecyclerView.Adapter<RowHolder> {

    final ArrayList<MenuItem> items;
    final Context context;
    OnItemClickListener listener;

    ItemAdapter(ArrayList<MenuItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    RowHolder createRow(ViewGroup parent) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false), this, R.id.thumbnail);
    }

    void bindRow(RowHolder holder, MenuItem item, int position) {
        holder.position = position;
        holder.title.setText(item.getTitle());
        loadImage(holder, item.getThumbnail());
    }

    /**
     * Fetches the image off the main thread; rows without an image URL keep an empty image.
     */
    void loadImage(RowHolder holder, String url) {
        if (url != null && !url.isEmpty()) {
            new ImageLoadTask(holder.image).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        }
    }
}
