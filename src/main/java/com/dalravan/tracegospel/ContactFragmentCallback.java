package com.dalravan.tracegospel;

import com.dalravan.tracegospel.fragment.ContactFragment;

/**
 * Forwards the chosen language to the contact fragment, which reloads its page in it.
 */
class ContactFragmentCallback implements StringCallback {
  final MainActivity activity;

  final ContactFragment fragment;

  ContactFragmentCallback(MainActivity activity, ContactFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onResult(String language) {
    fragment.reload(language);
  }
}
