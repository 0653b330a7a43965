/*
 * Wraps PaymentHelper.queryInventory in an AsyncTask. The query fills this task's own Inventory on
 * a background thread, and onPostExecute hands the result and that inventory to the listener on
 * the main thread. Remote and JSON failures are turned into IabResult codes rather than thrown.
 */
package com.dalravan.tracegospel.billing;

import android.os.AsyncTask;
import android.os.RemoteException;

import java.util.List;

import org.json.JSONException;

/**
 * Runs an inventory query off the main thread and reports it on the main thread.
 */
class InventoryTask extends AsyncTask<Void, Void, IabResult> {
    final PaymentHelper helper;
    final boolean querySkuDetails;
    final List<String> skus;
    final InventoryListener listener;
    /**
     * Created once per task, so each query starts empty; after a failure it holds whatever was
     * added before the error.
     */
    final Inventory inventory = new Inventory();

    InventoryTask(PaymentHelper helper, boolean querySkuDetails, List<String> skus, InventoryListener listener) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    protected IabResult doInBackground(Void... params) {
        try {
            return helper.queryInventory(inventory, querySkuDetails, skus);
        } catch (RemoteException e) {
            return new IabResult(PaymentHelper.REMOTE_ERROR, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            return new IabResult(PaymentHelper.BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
    }

    @Override
    protected void onPostExecute(IabResult result) {
        // The inventory is passed on failure too, so its contents mean something only when result
        // is a success.
        listener.onInventoryQueried(result, inventory);
    }
}
