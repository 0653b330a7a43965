/*
 * Handles the result of the billing inventory query for the payment screen. A failed query shows
 * an error and stops. Otherwise two passes run over the activity's SKU list. The first looks for
 * owned purchases, consumes them and sends their receipts. The second reads price details to fill
 * the one-month and one-year buttons and remember their SKUs.
 */
package com.dalravan.tracegospel;

import android.util.Log;

import com.dalravan.tracegospel.billing.IabResult;
import com.dalravan.tracegospel.billing.Inventory;
import com.dalravan.tracegospel.billing.Purchase;
import com.dalravan.tracegospel.billing.SkuDetails;

class InventoryQueryListener implements com.dalravan.tracegospel.billing.InventoryListener {

  final PaymentActivity activity;

  InventoryQueryListener(PaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInventoryQueried(IabResult result, Inventory inv) {

    Log.d("IABilling", "Query inventory finished.");

    // Is it a failure?
    if (result.isFailure()) {
      activity.showError(activity.getResources().getString(R.string.payment_error_inventory) + " " + result);
      return;
    }

    Log.d("IABilling", "Query inventory was successful.");
    // Each SKU in skuList is looked up for an existing purchase.
    for (int i = 0; i < activity.skuList.size(); i++) {
      /*
       * Check for items we own and verify each purchase.
       */
      Log.d("IABilling", "productIDs.size()" + activity.skuList.size());
      Log.d("IABilling", "productIDs.get(i)" + activity.skuList.get(i));
      Purchase purchase = inv.getPurchase(activity.skuList.get(i));

      // Reassigned on every pass, so after the loop it holds the outcome for the last SKU only; a
      // missing purchase short-circuits to false without calling consumePurchase.
      activity.billingReady = purchase != null && activity.consumePurchase(purchase);
      if (activity.billingReady) {
        // The receipt is sent only when consumePurchase accepted the purchase.
        activity.sendReceipt(purchase.getOriginalJson().getBytes());
      }
    }
    for (int j = 0; j < activity.skuList.size(); j++) {
      // Ids are sorted by their last two characters: one ending in "1m" fills the one-month button
      // and oneMonthSku, one ending in "1y" the one-year pair, and any other is ignored.
      SkuDetails skuDetails = inv.getSkuDetails(activity.skuList.get(j));
      if (skuDetails == null) {
        continue;
      }
      // Product ids end with their period: "1m" or "1y"
      if (skuDetails.getProductId().substring((skuDetails.getProductId().length() - 2)).equals("1m")) {
        Log.d("IABilling", "btn_1m " + skuDetails.getPrice());
        activity.oneMonthButton.setText(skuDetails.getPrice());
        Log.d("IABilling", "Query inventory product1m " + skuDetails.getProductId());
        activity.oneMonthSku = skuDetails.getProductId();

      } else if (skuDetails.getProductId().substring((skuDetails.getProductId().length() - 2)).equals("1y")) {

        activity.oneYearButton.setText(skuDetails.getPrice());
        Log.d("IABilling", "btn_1y " + skuDetails.getPrice());
        Log.d("IABilling", "Query inventory product1y " + skuDetails.getProductId());
        activity.oneYearSku = skuDetails.getProductId();
      }
    }
    Log.d("IABilling", "Initial inventory query finished; enabling main UI.");
  }
}
