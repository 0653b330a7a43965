package com.dalravan.tracegospel;

import android.util.Log;

import com.dalravan.tracegospel.billing.IabResult;
import com.dalravan.tracegospel.billing.SetupListener;

/**
 * Result of billing setup. On success it queries inventory; on failure it shows the error with the
 * result and queries nothing.
 */
class SetupFinishedListener implements SetupListener {

    private final PaymentActivity activity;

    SetupFinishedListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.d("IABilling", "Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            activity.showError(activity.getResources().getString(R.string.payment_error_setup_iab) + " " + result);
        }
        else {
            // IAB is set up. Now, let's get an inventory of stuff we own.
            Log.d("IABilling", "Setup successful. Querying inventory.");

            // Uses the activity's skuList and inventoryListener, both of which must be set before
            // setup was started.
            activity.billingHelper.queryInventoryAsync(true, activity.skuList, activity.inventoryListener);
        }

    }
}
