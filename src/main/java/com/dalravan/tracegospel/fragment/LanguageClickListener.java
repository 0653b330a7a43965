/*
 * Handles taps on FragmentDrawer's two language flags. It records the chosen code, applies it
 * through setLanguage and then notifies the drawer's language listener.
 */
package com.dalravan.tracegospel.fragment;

import android.view.View;

import com.dalravan.tracegospel.R;

class LanguageClickListener implements View.OnClickListener {

    final FragmentDrawer drawer;

    LanguageClickListener(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the French flag, including an unknown id, selects "en".
        switch (v.getId()) {
            case R.id.btn_fr:
                drawer.language = "fr";
                break;
            case R.id.btn_en:
                drawer.language = "en";
                break;
            default:
                drawer.language = "en";
                break;
        }
        drawer.setLanguage(drawer.language);
        drawer.languageListener.onResult(drawer.language);
    }
}
