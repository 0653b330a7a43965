// Stand-in for the support library's action bar, under the name the app calls; hands on to the framework ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(boolean showCustom) {
        bar.setDisplayShowCustomEnabled(showCustom);
    }

    public void a(int layoutId) {
        bar.setCustomView(layoutId);
    }

    public void b(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void c(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void b(int options) {
        bar.setDisplayOptions(options);
    }
}
