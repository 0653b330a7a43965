/*
 * Extends the action-bar drawer toggle so that opening and closing the drawer rebuild the host
 * activity's options menu, and sliding fades the toolbar. It reaches the activity through the
 * FragmentDrawer passed in, so that fragment must be attached when these callbacks run.
 */
package com.dalravan.tracegospel.fragment;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    DrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar appCompatToolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar toolbar) {
        super(activity, drawerLayout, appCompatToolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The options menu is rebuilt in both onDrawerOpened and onDrawerClosed.
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 when closed to 1 when open, so alpha goes from 1 down to 0.5. At
        // half open, 1 - 0.5/2 gives 0.75.
        toolbar.setAlpha(1 - slideOffset / 2);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawer.getActivity().invalidateOptionsMenu();
    }
}
