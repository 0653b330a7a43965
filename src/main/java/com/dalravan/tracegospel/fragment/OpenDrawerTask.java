/*
 * Runnable posted by setupDrawer that syncs the drawer toggle's indicator with the drawer's
 * current open or closed state.
 */
package com.dalravan.tracegospel.fragment;

class OpenDrawerTask implements Runnable {
    final FragmentDrawer drawer;

    OpenDrawerTask(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerToggle.syncState();
    }
}
