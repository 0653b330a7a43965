/*
 * Turns a tap on the home menu list into an action chosen by the entry's type. The adapter
 * position is mapped back to the header or to HomeFragment.items. LIVE asks the activity to check
 * rights, VOD opens a player and records a play event, and MENU opens a sub-list screen.
 */
package com.dalravan.tracegospel.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.GospelNewsPlayerActivity;
import com.dalravan.tracegospel.VideoPlayerActivity;
import com.dalravan.tracegospel.VodActivity;
import com.dalravan.tracegospel.adapter.OnItemClickListener;
import com.dalravan.tracegospel.model.MenuItem;

import java.util.HashMap;

class MenuItemClickListener implements OnItemClickListener {

    final HomeFragment fragment;

    MenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        MenuItem menuItem = null;
        // Position 0 is the header, the list items follow it
        if (position == 0)
            menuItem = new MenuItem(fragment.headerItem);
        else
            menuItem = fragment.items.get(position - 1);
        // UNKNOWN entries match no case, so the tap does nothing.
        switch (menuItem.getType()) {
            case LIVE:
                fragment.activity.checkRights();
                break;
            case VOD:
                // Entries with video open VideoPlayerActivity and the rest open
                // GospelNewsPlayerActivity. Both get the same stream URL, once as the vod_url
                // extra and once as the intent data.
                if (menuItem.getVod().getHasVideo()) {
                    Intent intent = new Intent(fragment.getContext(), VideoPlayerActivity.class);
                    // The numeric id becomes a string by concatenation with "", e.g. id 42 gives
                    // "42".
                    intent.putExtra("vod_url", Urls.liveStreamUrl("vod", "" + menuItem.getVod().getVodId()));
                    intent.setData(Uri.parse(Urls.liveStreamUrl("vod", "" + menuItem.getVod().getVodId())));
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getContext(), GospelNewsPlayerActivity.class);
                    intent.putExtra("vod_url", Urls.liveStreamUrl("vod", "" + menuItem.getVod().getVodId()));
                    intent.setData(Uri.parse(Urls.liveStreamUrl("vod", "" + menuItem.getVod().getVodId())));
                    fragment.startActivity(intent);
                }
                // The play event is sent after either player is launched, carrying the id and the
                // entry title.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", "" + menuItem.getVod().getVodId());
                params.put("title", menuItem.getTitle());
                StatsTracker.trackPlay(params, "vod");
                break;
            case MENU:
                // Starts VodActivity from the host activity and passes the entry's menu key as the
                // "labelList" extra. A null key is passed as is.
                Intent intent = new Intent(fragment.getActivity(), VodActivity.class);
                intent.putExtra("labelList", menuItem.getMenuKey());
                fragment.getActivity().startActivity(intent);
                break;
        }
    }
}
