/*
 * Drives the navigation drawer from the toolbar and its section buttons. The tests check that each
 * button shows its fragment and closes the drawer, that a language switch saves the choice,
 * relabels the buttons and reloads the shown section, and that the page-loading dialog closes
 * after a redirected load. The drawer's state is read only after its slide has been stepped frame
 * by frame, and click and section are reused by LiveTest and MenusTest.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.dalravan.tracegospel.fragment.ContactFragment;
import com.dalravan.tracegospel.fragment.HomeFragment;
import com.dalravan.tracegospel.fragment.ListFragment;
import com.dalravan.tracegospel.util.ProgressWebViewClient;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppTestSupport {

    /** Opens the drawer, where it is closed, from the toolbar's navigation button, which toggles it. */
    static void openDrawer(MainActivity activity) {
        android.view.ViewGroup toolbar = (android.view.ViewGroup) activity.findViewById(R.id.toolbar);
        // The navigation button toggles the drawer, so it is clicked only when the drawer is
        // closed; every ImageButton child of the toolbar gets the click.
        if (!drawerOpen(activity)) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
        }
        assertTrue(drawerOpen(activity));
    }

    /** Whether the drawer stands open once its slide has run, a frame at a time. */
    static boolean drawerOpen(MainActivity activity) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // 50 frames of 20 ms cover one second of slide; computeScroll is called by hand each frame
        // to move the drawer on.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
        return drawerLayout.isDrawerOpen(activity.findViewById(R.id.fragment_navigation_drawer));
    }

    /** Clicks a drawer button, which closes the drawer, and lets the section start. */
    static void click(MainActivity activity, int button) {
        openDrawer(activity);
        activity.findViewById(button).performClick();
        // drawerOpen also steps the looper, which lets the chosen section start.
        assertFalse(drawerOpen(activity));
    }

    static void switchLanguage(MainActivity activity, int flag) {
        openDrawer(activity);
        activity.findViewById(flag).performClick();
        // Runs the work the flag click posted to the main looper; the drawer's state is not
        // checked here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object section(MainActivity activity) {
        // The fragment in the main content container, which is the section on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static String contactUrl(MainActivity activity) {
        // The last URL the contact WebView was asked to load.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void drawerButtonsShowTheirSectionsAndClose() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_information);
        // The first row's English title shows that the menu reply arrived, not only that the
        // fragment was added.
        waitFor("information list", () -> section(activity) instanceof ListFragment
                && MenusTest.title(MenusTest.item(activity, R.id.listRecyclerView, 0)).equals("About the channel"));

        click(activity, R.id.btn_contact);
        waitFor("contact page", () -> section(activity) instanceof ContactFragment && activity.findViewById(R.id.webview) != null);
        // The contact page URL carries this device's endpoint key and the app version as query
        // parameters.
        assertEquals("https://statics.vendor.example/clients/demo-client/app/contact-en.html?endpoint_skey="
                + prefs().getString("endpoint_key", "") + "&app_version=1.0.1", contactUrl(activity));

        click(activity, R.id.btn_home);
        waitFor("home", () -> section(activity) instanceof HomeFragment);
        // Screen events reach the server asynchronously, so they are polled for rather than
        // asserted at once.
        waitFor("screen events", () -> statistics().containsAll(java.util.Arrays.asList("view:open:information", "view:open:contact")));
    }

    @Test
    public void languageSwitchRelabelsSavesAndReloadsTheShownSection() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_information);
        // Switching while the information list is shown, so that list must reload in French.
        switchLanguage(activity, R.id.btn_fr);
        // The choice is saved under Language in the shared preferences and also held by the
        // activity.
        assertEquals("fr", prefs().getString("Language", ""));
        assertEquals("fr", activity.getLanguage());
        assertEquals("Accueil", ((Button) activity.findViewById(R.id.btn_home)).getText().toString());
        waitFor("French information list", () -> MenusTest.title(MenusTest.item(activity, R.id.listRecyclerView, 0)).equals("À propos de la chaîne"));

        click(activity, R.id.btn_contact);
        waitFor("French contact page", () -> activity.findViewById(R.id.webview) != null && contactUrl(activity).contains("contact-fr.html"));
        switchLanguage(activity, R.id.btn_en);
        // Switching back to English reloads the contact page in English at once.
        assertTrue(contactUrl(activity).contains("contact-en.html"));
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // A reload: URL is handled by the page's WebViewClient, which returns true and loads the
        // page again in the current language.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "reload:"));
        assertTrue(contactUrl(activity).contains("contact-en.html"));
        assertEquals("Home", ((Button) activity.findViewById(R.id.btn_home)).getText().toString());
    }

    @Test
    public void pageLoadingDialogOfARedirectedLoadIsDismissedWhenThePageFinishes() throws Exception {
        // A bare WebView on a set-up activity is enough; no section is needed.
        WebView webView = new WebView(Robolectric.buildActivity(MainActivity.class).setup().get());
        ProgressWebViewClient client = new ProgressWebViewClient();
        // Two starts before a single finish, as with a redirect; every dialog shown by either
        // start must be closed after that one finish.
        client.onPageStarted(webView, "https://statics.vendor.example/a", null);
        client.onPageStarted(webView, "https://statics.vendor.example/b", null);
        client.onPageFinished(webView, "https://statics.vendor.example/b");
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
