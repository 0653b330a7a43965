/*
 * Shows the information menu as a list. onCreateView sets up the RecyclerView and requests the
 * menu in the activity's language, and onResult requests it again after a language switch. The
 * request goes through the app's shared Volley queue; ListResponseListener hands the reply to
 * parseList, which rebuilds items and sets a new VodAdapter, while ListErrorListener only logs.
 * recyclerView is set in onCreateView and is used by parseList, so a reply must not arrive before
 * the view exists.
 */
package com.dalravan.tracegospel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.App;
import com.dalravan.tracegospel.MainActivity;
import com.dalravan.tracegospel.R;
import com.dalravan.tracegospel.adapter.VodAdapter;
import com.dalravan.tracegospel.model.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information screen: the information menu of the current language as a list.
 */
public class ListFragment extends Fragment {
    static final String TAG = ListFragment.class.getSimpleName();
    /**
     * parseList clears and refills this same list before handing it to a new adapter.
     */
    ArrayList<MenuItem> items = new ArrayList<MenuItem>();
    private RecyclerView recyclerView;

    /**
     * Any language but "fr" loads the English menu; the reply reaches parseList.
     */
    private void loadList(String language) {
        String url = language.equals("fr") ? Urls.menuUrl("app-menu-french-information") : Urls.menuUrl("app-menu-english-information");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new ListResponseListener(this), new ListErrorListener(this));
        ((App) getActivity().getApplication()).getRequestQueue().add(request);
    }

    void parseList(JSONObject response) {
        try {
            // Both data and elements must exist; if either is missing, getJSONObject or
            // getJSONArray throws before items is cleared, and the catch leaves the shown list as
            // it was.
            JSONArray elements = response.getJSONObject("data").getJSONArray("elements");
            items.clear();
            for (int i = 0; i < elements.length(); i++) {
                items.add(new MenuItem(elements.getJSONObject(i)));
            }
            // A fresh adapter on each load, so the whole list is bound again.
            recyclerView.setAdapter(new VodAdapter(items, getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = layout.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The hosting activity must be a MainActivity; its current language picks the menu.
        loadList(((MainActivity) getActivity()).getLanguage());
        return layout;
    }

    /**
     * Called with the new language after a switch.
     */
    public void onResult(String language) {
        loadList(language);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsTracker.trackScreen("information");
    }
}
