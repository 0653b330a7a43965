/*
 * Builds the navigation drawer: section buttons, a banner image button and two language flags,
 * plus the drawer toggle. onCreateView binds the buttons and attaches shared click listeners, then
 * picks the start language from the default locale. setupDrawer must be called afterwards with the
 * activity's DrawerLayout and Toolbar before closeDrawer can work. setLanguage sets the app
 * locale, refreshes the labels and saves the choice in shared preferences. The listeners given to
 * the two setters receive the navigation and language events.
 */
package com.dalravan.tracegospel.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.dalravan.tracegospel.R;
import com.dalravan.tracegospel.StringCallback;

import java.util.Locale;

/**
 * This is the navigation drawer layout, with the section buttons and the language switch.
 */
public class FragmentDrawer extends Fragment {
    private final static String tag = FragmentDrawer.class.getSimpleName();
    private static String[] languages = null;
    /**
     * Holds "fr" or "en" once initLanguage has run. LanguageClickListener writes it directly
     * before calling setLanguage.
     */
    String language;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Both listeners are read by the click listeners without a null check, so they must be set
     * before the user taps a button.
     */
    NavigationListener navigationListener;
    StringCallback languageListener;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private Button homeButton;
    private Button informationButton;
    private Button contactButton;
    private ImageButton liveButton;
    private ImageButton frButton;
    private ImageButton enButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the buttons bound in onCreateView first. The inactive flag is dimmed to 20% opacity and the
     * banner image is swapped. Labels are re-read so they follow the locale just applied.
     */
    private void updateLabels() {

        if (language.equals("fr")) {
            enButton.setAlpha(.2f);
            frButton.setAlpha(1.0f);
            liveButton.setImageResource(R.drawable.trace_gospel_fr);
        } else {
            enButton.setAlpha(1.0f);
            frButton.setAlpha(.2f);
            liveButton.setImageResource(R.drawable.trace_gospel_en);
        }
        homeButton.setText(getString(R.string.title_home));
        informationButton.setText(getString(R.string.title_information));
        contactButton.setText(getString(R.string.title_contact));
    }

    private void initLanguage() {
        // Only French and English are kept, so any other language, e.g. "de", falls back to "en".
        // Because setLanguage also sets the default locale, a later call in the same process
        // starts from the last chosen language.
        language = Locale.getDefault().getLanguage();
        if (!language.equals("fr") && !language.equals("en"))
            language = "en";
        setLanguage(language);
    }

    /**
     * Changes the process-wide default locale and the fragment's resource configuration, so later
     * getString calls return text in the new language.
     */
    void setLanguage(String language) {
        Locale loc = new Locale(language);
        Locale.setDefault(loc);
        Configuration configuration = new Configuration();
        configuration.locale = loc;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        updateLabels();
        // commit writes synchronously. The key "Language" in the "mSharedPreference" file keeps
        // the last choice.
        SharedPreferences.Editor sp = getActivity().getSharedPreferences("mSharedPreference", Context.MODE_PRIVATE).edit();
        sp.putString("Language", language);
        sp.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        homeButton = layout.findViewById(R.id.btn_home);
        liveButton = layout.findViewById(R.id.btn_live);
        informationButton = layout.findViewById(R.id.btn_information);
        contactButton = layout.findViewById(R.id.btn_contact);
        frButton = layout.findViewById(R.id.btn_fr);
        enButton = layout.findViewById(R.id.btn_en);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lato-Bold.ttf");
        homeButton.setTypeface(font);
        informationButton.setTypeface(font);
        contactButton.setTypeface(font);
        // One listener instance serves both flags and another serves all four navigation buttons.
        // Each tells buttons apart by id or by view type.
        LanguageClickListener languageClickListener = new LanguageClickListener(this);
        enButton.setOnClickListener(languageClickListener);
        frButton.setOnClickListener(languageClickListener);
        NavigationClickListener navigationClickListener = new NavigationClickListener(this);
        liveButton.setOnClickListener(navigationClickListener);
        homeButton.setOnClickListener(navigationClickListener);
        contactButton.setOnClickListener(navigationClickListener);
        informationButton.setOnClickListener(navigationClickListener);
        // Runs last because setLanguage calls updateLabels, which touches every button bound
        // above.
        initLanguage();
        return layout;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * fragmentId must be the id of this fragment's view in the activity layout, because that view
     * is what closeDrawer closes.
     */
    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, toolbar
        );
        this.drawerLayout.setDrawerListener(drawerToggle);
        // syncState is posted to the DrawerLayout's message queue, so it runs after setupDrawer
        // returns rather than inside it.
        this.drawerLayout.post(new OpenDrawerTask(this));
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setLanguageListener(StringCallback languageListener) {
        this.languageListener = languageListener;
    }

    /**
     * Requires setupDrawer to have run, since drawerLayout and drawerView are null until then.
     */
    public void closeDrawer() {
        this.drawerLayout.closeDrawer(drawerView);
    }
}
