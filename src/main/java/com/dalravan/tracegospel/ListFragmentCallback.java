package com.dalravan.tracegospel;

import com.dalravan.tracegospel.fragment.ListFragment;

/**
 * Passes the chosen language unchanged to the list fragment's onResult.
 */
class ListFragmentCallback implements StringCallback {
  final MainActivity activity;

  final ListFragment fragment;

  ListFragmentCallback(MainActivity activity, ListFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onResult(String language) {
    fragment.onResult(language);
  }
}
