/*
 * Receives a drawer navigation event with the tapped view and its section number.
 */
package com.dalravan.tracegospel.fragment;

import android.view.View;

public interface NavigationListener {
    void onNavigate(View view, int id);
}
