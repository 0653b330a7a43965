package com.dalravan.tracegospel.billing;

/**
 * Told on the main thread when an inventory query has finished.
 */
public interface InventoryListener {
    void onInventoryQueried(IabResult result, Inventory inventory);
}
