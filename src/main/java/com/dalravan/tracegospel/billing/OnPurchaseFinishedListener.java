package com.dalravan.tracegospel.billing;

/**
 * Told when a purchase flow ends; purchase is null unless it succeeded.
 */
public interface OnPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
