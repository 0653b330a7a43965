package com.dalravan.tracegospel.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Makes the banner VISIBLE in onAdLoaded() and GONE when loading fails, so a failed ad takes no layout
 * space.
 */
class HomeAdListener extends AdListener {
    final HomeFragment fragment;
    final PublisherAdView adView;

    HomeAdListener(HomeFragment fragment, PublisherAdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adView.setVisibility(View.GONE);
    }
}
