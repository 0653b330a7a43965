/*
 * Handles taps on VodActivity's list by reading the entry at the tapped position from the
 * activity's items. A MENU entry opens another VodActivity for its menu key. A VOD entry with
 * video opens VideoPlayerActivity with the stream URL as data plus the current language; one
 * without video opens GospelNewsPlayerActivity with the vod id. Either way the play is then
 * reported to StatsTracker.
 */
package com.dalravan.tracegospel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.adapter.OnItemClickListener;
import com.dalravan.tracegospel.model.MenuItem;

import java.util.HashMap;
import java.util.Locale;

class VodItemClickHandler implements OnItemClickListener {
    private final VodActivity activity;

    VodItemClickHandler(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        MenuItem item = activity.items.get(position);
        // Any type other than MENU or VOD matches no case and the tap does nothing.
        switch(item.getType()) {
            case MENU:
                Intent i = new Intent(activity.getApplicationContext(), VodActivity.class);
                // The new screen reads this key in onCreate, where an empty key means nothing is
                // loaded.
                i.putExtra("labelList", item.getMenuKey());
                activity.startActivity(i);
                break;

            case VOD:
                if(item.getVod().getHasVideo()) {
                    i = new Intent(activity.getApplicationContext(), VideoPlayerActivity.class);
                    i.putExtra("vod_url", Urls.liveStreamUrl("vod", ""+item.getVod().getVodId()));
                    // The player takes its URI from the intent data; the same URL is also placed
                    // in the vod_url extra.
                    i.setData(Uri.parse(Urls.liveStreamUrl("vod", ""+item.getVod().getVodId())));
                    // Passing the current language makes the player's locale extra override its
                    // saved language preference.
                    i.putExtra("locale", Locale.getDefault().getLanguage());
                    activity.startActivity(i);
                } else {
                    i = new Intent(activity.getApplicationContext(), GospelNewsPlayerActivity.class);
                    i.putExtra("vodId", item.getVod().getVodId());
                    activity.startActivity(i);
                }
                // Play tracking runs for both players, sending the vod id as text together with
                // the entry's title.
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("id", ""+item.getVod().getVodId());
                data.put("title", item.getTitle());
                StatsTracker.trackPlay(data, "vod");
                break;
        }
    }
}
