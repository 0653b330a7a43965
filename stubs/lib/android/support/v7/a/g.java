// Stand-in for the support library's drawer toggle, under the name the app calls.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class g implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescRes;
    private final int closeDescRes;

    public g(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    @Override
    public void a(View drawerView) {
        toolbar.setNavigationContentDescription(closeDescRes);
    }

    @Override
    public void b(View drawerView) {
        toolbar.setNavigationContentDescription(openDescRes);
    }

    @Override
    public void a(View drawerView, float slideOffset) {
    }

    /** Puts the drawer button on the toolbar. */
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen() ? closeDescRes : openDescRes);
        toolbar.setNavigationOnClickListener(new OpenClick(drawerLayout));
    }

    private static class OpenClick implements View.OnClickListener {
        final DrawerLayout drawerLayout;

        OpenClick(DrawerLayout drawerLayout) {
            this.drawerLayout = drawerLayout;
        }

        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer();
        }
    }
}
