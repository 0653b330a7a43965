package com.dalravan.tracegospel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravan.analytics.Endpoint;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.fragment.ContactFragment;
import com.dalravan.tracegospel.fragment.FragmentDrawer;
import com.dalravan.tracegospel.fragment.HomeFragment;
import com.dalravan.tracegospel.fragment.ListFragment;
import com.dalravan.tracegospel.fragment.NavigationListener;

import java.util.HashMap;

/**
 * Launcher screen: starts the analytics endpoint, then shows the drawer sections (home 0, live 1,
 * information 2, contact 3). The live channel is opened only after its access check.
 */
public class MainActivity extends AppCompatActivity implements NavigationListener {

    /** The analytics endpoint, set up at launch. */
    static Endpoint apiClient;

    /** Request code under which the payment screen reports back. */
    static final int paymentRequestCode = 1;

    ProgressDialog progressDialog;

    private FragmentDrawer drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sections read the endpoint's keys and statistics, so it is set up first.
        apiClient = Endpoint.init(this, ((App) getApplication()).getRequestQueue(),
                getSharedPreferences("mSharedPreference", 0), R.array.smv_config, new LaunchCallback(this));
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setupDrawer(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setNavigationListener(this);
        onNavigate(null, 0);
    }

    public String getLanguage() {
        return drawerFragment.getLanguage();
    }

    /**
     * Shows the chosen section; each shown section becomes the drawer's language listener.
     */
    @Override
    public void onNavigate(View view, int id) {
        switch (id) {
            case 0:
                HomeFragment home = new HomeFragment();
                showSection(home);
                drawerFragment.setLanguageListener(new HomeFragmentCallback(this, home));
                break;
            case 1:
                checkRights();
                break;
            case 2:
                ListFragment list = new ListFragment();
                showSection(list);
                drawerFragment.setLanguageListener(new ListFragmentCallback(this, list));
                break;
            case 3:
                ContactFragment contact = new ContactFragment();
                showSection(contact);
                drawerFragment.setLanguageListener(new ContactFragmentCallback(this, contact));
                break;
        }
    }

    private void showSection(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
    }

    /**
     * Checks access to the live channel: a valid token first, then the access check, which opens
     * the stream or the payment screen.
     */
    public void checkRights() {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, true);
        apiClient.ensureValidToken(new PurchaseCheckCallback(this));
    }

    void openLiveStream() {
        Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);
        intent.setData(Uri.parse(Urls.liveUrl("122")));
        startActivity(intent);

        HashMap<String, String> media = new HashMap<String, String>();
        media.put("id", "122");
        media.put("live_name", getString(R.string.app_name));
        StatsTracker.trackPlay(media, "live");
    }

    /**
     * A subscription bought on the payment screen is checked again before the stream opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == paymentRequestCode && resultCode == RESULT_OK) {
            checkRights();
        }
    }
}
