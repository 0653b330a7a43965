/*
 * Lists catalog entries for the menu key passed in the labelList extra. onCreate sets up the
 * toolbar and a two-column grid, then requests that menu's JSON through the App's Volley queue if
 * the key is non-empty. VodResponseListener passes the response to parseElements, which rebuilds
 * items and installs a VodAdapter whose clicks VodItemClickHandler resolves by position. The saved
 * language is reapplied on restart, and each start records a screen view.
 */
package com.dalravan.tracegospel;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.adapter.VodAdapter;
import com.dalravan.tracegospel.model.MenuItem;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VodActivity extends AppCompatActivity {

    static final String TAG = VodActivity.class.getSimpleName();

    private RecyclerView recyclerView;

    /**
     * Two-column grid created in onCreate and installed on the list by parseElements.
     */
    private GridLayoutManager layoutManager;

    private RecyclerView.LayoutManager linearLayoutManager;

    /**
     * Menu key from the intent, used in the request URL and in the tracked screen name.
     */
    private String labelList = "";

    /**
     * Also read by VodItemClickHandler, which looks up the tapped entry by adapter position, so it
     * must match what the adapter shows.
     */
    ArrayList<MenuItem> items = new ArrayList<MenuItem>();

    /**
     * Expects data.elements to be a JSON array, and each element becomes a MenuItem. If data or
     * elements is missing, items is left as it was. If an element fails part-way, items is left
     * partly rebuilt. In both cases the exception is printed and no new adapter is set.
     */
    void parseElements(JSONObject result) {

        try {
            JSONArray itemArray = result.getJSONObject("data").getJSONArray("elements");
            // Clearing first means a repeated response replaces the entries instead of appending
            // duplicates.
            items.clear();
            for (int j = 0; j < itemArray.length(); j++) {
                MenuItem item = new MenuItem(itemArray.getJSONObject(j));
                items.add(item);
            }

            Log.e(TAG, items.toString());

            VodAdapter rcAdapter = new VodAdapter(items, VodActivity.this);
            rcAdapter.setOnItemClickListener(new VodItemClickHandler(this));

            linearLayoutManager = new LinearLayoutManager(getApplicationContext());

            // The list shows as a two-column grid.
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(rcAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadItems() {
        // GET request without a body; the listeners run on the main thread when Volley delivers
        // the result.
        JsonObjectRequest getListRequest = new JsonObjectRequest(Request.Method.GET, Urls.menuUrl(labelList), null, new VodResponseListener(this), new VodErrorListener(this));
        ((App) getApplication()).getRequestQueue().add(getListRequest);

    }

    public void applyLanguage(String language){
        // An empty code leaves the configuration unchanged; otherwise the default locale and
        // base-context resources switch to it.
        if (!language.equalsIgnoreCase("")) {

            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public void loadSavedLanguage(){
        // Get preferred language
        SharedPreferences pref = getSharedPreferences("mSharedPreference", 0);
        // Falls back to "fr" when no language has been saved.
        String language = pref.getString("Language", "fr");
        applyLanguage(language);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_vod);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            this.getSupportActionBar().setDisplayShowCustomEnabled(true);
            this.getSupportActionBar().setCustomView(R.layout.toolbar);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);


            recyclerView = findViewById(R.id.vodRecyclerView);
            layoutManager = new GridLayoutManager(this, 2);
            // The intent must carry extras with labelList; a null value would throw at the equals
            // check below.
            labelList = getIntent().getExtras().getString("labelList");
            // An empty key sends no request, so the list stays empty.
            if(!labelList.equals("")) {
                loadItems();
            }

        }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the saved language when the user returns to this screen, so a change made
        // elsewhere takes effect for resources loaded from now on.
        loadSavedLanguage();
    }

    @Override
        protected void onStart() {
            super.onStart();


            StatsTracker.getInstance();
            // Records a view on every start, including returns from child screens, labelled with
            // the current menu key.
            StatsTracker.trackScreen("videos : " + labelList);

        }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
