/*
 * Covers live access behind payment. Without a receipt the live button opens PaymentActivity for a
 * result; its store shows the two prices and refuses a purchase whose signature fails, while a
 * completed purchase sends the receipt, returns RESULT_OK and leads MainActivity to the live
 * video. The payment activity is built by hand from the captured intent, because the shadow only
 * records the start.
 */
package com.dalravan.tracegospel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.billing.IabResult;
import com.dalravan.tracegospel.billing.Purchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class LiveTest extends AppTestSupport {
    /**
     * Purchase JSON for the monthly product with an empty payload.
     */
    static final String PURCHASE = "{\"productId\":\"com.dalravan.tracegospel.1m\",\"developerPayload\":\"\"}";

    /** The drawer's live button checks rights; without a receipt that opens the payment screen. */
    ShadowActivity.IntentForResult deniedLive(MainActivity activity) throws InterruptedException {
        DrawerTest.click(activity, R.id.btn_live);
        waitFor("payment screen", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        // startActivityForResult is also recorded as a plain start; taking it here keeps later
        // peekNextStartedActivity checks from seeing it.
        shadowOf(activity).getNextStartedActivity(); // the same start, in the plain list
        assertEquals(PaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals(MainActivity.paymentRequestCode, payment.requestCode);
        return payment;
    }

    /** The text of a view of the latest dialog, an AppCompat alert. */
    static String dialogText(int viewId) {
        TextView text = ShadowDialog.getLatestDialog().findViewById(viewId);
        // Empty when the latest dialog has no such view.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void deniedLiveOpensPaymentWhoseStoreShowsPricesAndRefusesThePurchase() throws Exception {
        MainActivity activity = launch();
        // An owned purchase whose signature does not verify, which the payment screen must not
        // take as restored.
        store.addOwned(PURCHASE, "not signed with the app's key");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, deniedLive(activity).intent).setup().get();
        Button oneMonth = (Button) payment.findViewById(R.id.button_1m);
        waitFor("prices", () -> oneMonth.getText().toString().equals("4,99 €"));
        assertEquals("49,99 €", ((Button) payment.findViewById(R.id.button_12m)).getText().toString());
        assertFalse("an unverified purchase is not restored", payment.billingReady);

        oneMonth.performClick();
        // The store answers the buy with response 6, and the dialog shows it after the Erreur
        // prefix.
        assertEquals("Erreur: Unable to buy item (response: 6)", dialogText(android.R.id.message));
        // No receipt for this device's endpoint may reach the server.
        assertFalse(server.receipts.containsKey(prefs().getString("endpoint_key", "")));
    }

    @Test
    public void purchaseBehindTheCheckSendsReceiptReturnsOkAndOpensTheLive() throws Exception {
        MainActivity activity = launch();
        ShadowActivity.IntentForResult request = deniedLive(activity);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();

        // Calls the purchase listener directly with a result of 0, skipping the store's buy flow.
        payment.purchaseListener.onIabPurchaseFinished(new IabResult(0, "test's own success"), new Purchase(PURCHASE));
        waitFor("receipt at the server", () -> server.receipts.containsKey(prefs().getString("endpoint_key", "")));
        waitFor("success dialog", () -> payment.getString(R.string.payment_success_title)
                .equals(dialogText(android.support.v7.appcompat.R.id.alertTitle)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("payment closed", payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        // Delivers the payment result back to MainActivity as the system would, which then opens
        // the live.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor("live stream", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        // The live stream's id is 122, and its play is tracked under the same id.
        assertEquals(Urls.liveUrl("122"), live.getDataString());
        waitFor("live play event", () -> statistics().contains("live:play:122"));
    }
}
