package com.dalravan.tracegospel;

import com.dalravan.tracegospel.fragment.ContactFragment;

/**
 * Forwards a JSON string result to the contact fragment, which reloads from it.
 */
class ProfileFragmentCallback implements StringCallback {
  final MainActivity activity;

  final ContactFragment fragment;

  ProfileFragmentCallback(MainActivity activity, ContactFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onResult(String json) {
    fragment.reload(json);
  }
}
