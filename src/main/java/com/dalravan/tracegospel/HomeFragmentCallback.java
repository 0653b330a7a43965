package com.dalravan.tracegospel;

import com.dalravan.tracegospel.fragment.HomeFragment;

/**
 * Forwards the chosen language to the home fragment as a language change.
 */
class HomeFragmentCallback implements StringCallback {
  final MainActivity activity;

  final HomeFragment fragment;

  HomeFragmentCallback(MainActivity activity, HomeFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onResult(String language) {
    fragment.onLanguageChanged(language);
  }
}
