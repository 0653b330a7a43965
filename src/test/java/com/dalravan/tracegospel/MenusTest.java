/*
 * Checks the home menu and sub-menu lists: each row type opens its own screen (the access check
 * for live, the video player, the audio player, a sub-menu), plays and screens are tracked, and
 * rows that are empty or of an unknown type still show but start nothing when tapped. item and
 * title read rows out of a RecyclerView and are shared with DrawerTest.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.fragment.HomeFragment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MenusTest extends AppTestSupport {

    /** The item view at position of a list, scrolled into view and laid out, or null. */
    static android.view.View item(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolling and a short looper step let the RecyclerView bind the row; a position that is
        // not laid out gives null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String title(android.view.View item) {
        // An empty string for a null item lets waitFor conditions compare without throwing.
        return item == null ? "" : ((TextView) item.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void homeRowsRouteByTypeAndTrackPlays() throws Exception {
        MainActivity activity = launch();
        // Rows 1 to 4 are the live, video, audio and sub-menu rows tapped below.
        assertEquals("Praise concert", title(item(activity, R.id.recyclerView, 2)));

        item(activity, R.id.recyclerView, 1).performClick(); // LIVE: access check, denied without a receipt
        waitFor("payment screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Live without a receipt goes to payment, the same as from the drawer button.
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        item(activity, R.id.recyclerView, 2).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // Video and audio both get the VOD stream URL of their id as the intent data.
        assertEquals(Urls.liveStreamUrl("vod", "101"), video.getDataString());

        item(activity, R.id.recyclerView, 3).performClick();
        Intent audio = shadowOf(activity).getNextStartedActivity();
        assertEquals(GospelNewsPlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(Urls.liveStreamUrl("vod", "102"), audio.getDataString());

        item(activity, R.id.recyclerView, 4).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), menu.getComponent().getClassName());
        // A sub-menu row passes its menu label as an extra rather than a URL.
        assertEquals("app-menu-videos", menu.getStringExtra("labelList"));

        waitFor("play events", () -> statistics().containsAll(java.util.Arrays.asList("vod:play:101", "vod:play:102")));

    }

    @Test
    public void homeMenuWithoutHeaderOrWithAnUnknownRowTypeShowsAndIgnoresTaps() throws Exception {
        MainActivity activity = launch();
        // parseMenu is private, so reflection feeds crafted replies straight to the shown
        // HomeFragment.
        java.lang.reflect.Method parseMenu = HomeFragment.class.getDeclaredMethod("parseMenu", JSONObject.class);
        parseMenu.setAccessible(true);
        parseMenu.invoke(DrawerTest.section(activity), new JSONObject("{\"data\":{\"elements\":[]}}"));
        // Tapping row 0 after an empty elements list must not throw.
        item(activity, R.id.recyclerView, 0).performClick();

        // An empty element and one of an unknown type: both show, and tapping the unknown one must
        // start no activity.
        parseMenu.invoke(DrawerTest.section(activity), new JSONObject("{\"data\":{\"elements\":[{},"
                + "{\"type\":\"podcast\",\"cell\":{\"thumbnail\":\"\",\"title\":\"New kind\"}}]}}"));
        assertEquals("New kind", title(item(activity, R.id.recyclerView, 1)));
        item(activity, R.id.recyclerView, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void subMenuListsItsEntriesAndOpensThemTheSameWay() throws Exception {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodActivity.class).putExtra("labelList", "app-menu-videos");
        VodActivity vod = Robolectric.buildActivity(VodActivity.class, intent).setup().get();
        // Three entries come from the sub-menu reply; each row's title is taken from its parsed
        // item.
        waitFor("sub-menu rows", () -> vod.items.size() == 3);
        assertEquals(vod.items.get(2).getTitle(), title(item(vod, R.id.vodRecyclerView, 2)));

        item(vod, R.id.vodRecyclerView, 0).performClick();
        assertEquals(Urls.liveStreamUrl("vod", "201"), shadowOf(vod).getNextStartedActivity().getDataString());
        item(vod, R.id.vodRecyclerView, 1).performClick();
        Intent audio = shadowOf(vod).getNextStartedActivity();
        assertEquals(GospelNewsPlayerActivity.class.getName(), audio.getComponent().getClassName());
        // From the sub-menu the audio player also gets the VOD id as an int extra.
        assertEquals(202, audio.getIntExtra("vodId", 0));
        item(vod, R.id.vodRecyclerView, 2).performClick();
        // A sub-menu entry can open another sub-menu, here the English information menu.
        assertEquals("app-menu-english-information", shadowOf(vod).getNextStartedActivity().getStringExtra("labelList"));

        // The sub-menu's screen event joins the screen name and its label with " : ".
        waitFor("screen and play events", () -> statistics().containsAll(
                java.util.Arrays.asList("view:open:videos : app-menu-videos", "vod:play:201", "vod:play:202")));
    }
}
