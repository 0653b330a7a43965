/*
 * Maps taps on the drawer's navigation buttons to section numbers for the drawer's
 * NavigationListener, then closes the drawer.
 */
package com.dalravan.tracegospel.fragment;

import android.view.View;
import android.widget.ImageButton;

import com.dalravan.tracegospel.R;

class NavigationClickListener implements View.OnClickListener {

    final FragmentDrawer drawer;

    NavigationClickListener(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        // Any ImageButton, which in FragmentDrawer is only the banner, goes to section 1. Home is
        // 0, information 2 and contact 3, and other ids send nothing but still close the drawer.
        if (v instanceof ImageButton)
            drawer.navigationListener.onNavigate(v, 1);
        else
            switch (v.getId()) {
                case R.id.btn_home:
                    drawer.navigationListener.onNavigate(v, 0);
                    break;
                case R.id.btn_information:
                    drawer.navigationListener.onNavigate(v, 2);
                    break;
                case R.id.btn_contact:
                    drawer.navigationListener.onNavigate(v, 3);
                    break;
            }
        drawer.closeDrawer();
    }
}
