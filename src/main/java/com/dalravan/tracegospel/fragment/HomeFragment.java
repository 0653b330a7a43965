/*
 * Shows the home screen: a banner ad and a list built from a menu JSON fetched over the network.
 * onCreateView binds the views, starts the ad request and calls loadMenu, which queues a GET on
 * the App's request queue. MenuResponseListener hands the reply to parseMenu, which splits it into
 * headerItem and items and installs a new MenuAdapter. MenuItemClickListener later reads
 * headerItem, items and activity to act on taps, and onLanguageChanged fetches the menu again.
 */
package com.dalravan.tracegospel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.App;
import com.dalravan.tracegospel.MainActivity;
import com.dalravan.tracegospel.R;
import com.dalravan.tracegospel.adapter.MenuAdapter;
import com.dalravan.tracegospel.model.MenuItem;
import com.dalravan.tracegospel.model.Thumbnail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    static final String TAG = HomeFragment.class.getSimpleName();
    MainActivity activity;
    /**
     * Holds only the entries after the header, so adapter position p maps to items.get(p - 1).
     */
    ArrayList<MenuItem> items = new ArrayList<MenuItem>();
    /**
     * Null until the first response is parsed. getThumbnail and the click listener both read it.
     */
    JSONObject headerItem;
    private App app;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private void loadMenu() {
        // The menu name depends only on whether the activity language is exactly "fr". Every other
        // value gets the English menu.
        String url = activity.getLanguage().equals("fr") ? Urls.menuUrl("app-menu-french-main") : Urls.menuUrl("app-menu-english-main");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new MenuResponseListener(this), new MenuErrorListener(this));
        app = ((App) getActivity().getApplication());
        app.getRequestQueue().add(request);
    }

    /**
     * Each response replaces the header and the list, so a reload after a language switch does not
     * append to old entries. If "elements" is empty, headerItem stays an empty object.
     */
    void parseMenu(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            JSONArray elements = data.getJSONArray("elements");
            headerItem = new JSONObject();
            items.clear();
            // The first element is the header, the others are the list items
            for (int i = 0; i < elements.length(); i++) {
                if (i == 0) {
                    headerItem = elements.getJSONObject(i);
                } else {
                    MenuItem menuItem = new MenuItem(elements.getJSONObject(i));
                    items.add(menuItem);
                }
            }
            Log.e(TAG, items.toString());
            // getThumbnail reads headerItem, so it must run after the loop above has set it.
            MenuAdapter adapter = new MenuAdapter(getThumbnail(), items, getActivity());
            adapter.setOnItemClickListener(new MenuItemClickListener(this));
            // layoutManager comes from onCreateView, which must have run before any response arrives.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_home, container, false);
        activity = (MainActivity) getActivity();
        recyclerView = layout.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        PublisherAdView mPublisherAdView = layout.findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
        mPublisherAdView.setAdListener(new HomeAdListener(this, mPublisherAdView));
        loadMenu();
        return layout;
    }

    public Thumbnail getThumbnail() {
        Thumbnail thumbnail = new Thumbnail();
        try {
            // When headerItem has no "cell" object or no "thumbnail" string, the lookup throws and
            // the thumbnail becomes an empty string.
            thumbnail.setThumbnail(headerItem.getJSONObject("cell").getString("thumbnail"));
        } catch (JSONException e) {
            e.printStackTrace();
            thumbnail.setThumbnail("");
        }
        return thumbnail;
    }

    /**
     * The argument is not read; loadMenu takes the language from the activity, so the activity
     * must already hold the new value.
     */
    public void onLanguageChanged(String language) {
        loadMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported as "videos" on every start.
        StatsTracker.getInstance().trackScreen("videos");
    }
}
