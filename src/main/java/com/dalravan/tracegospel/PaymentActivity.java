/*
 * Subscription screen: onCreate joins two byte arrays, decrypts them with AES-CBC under a key
 * derived from a password string, and creates a PaymentHelper with the resulting text before
 * starting its setup. SetupFinishedListener then queries inventory for the product ids in skuList
 * through inventoryListener, and the two button handlers launch subscription purchase flows that
 * report to purchaseListener. Activity results must pass through onActivityResult to billingHelper
 * for a flow to finish, and onDestroy disposes of the helper. sendReceipt posts a base64 receipt
 * through the App's Volley queue, but only when an endpoint_key is stored in shared preferences.
 */
package com.dalravan.tracegospel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dalravan.analytics.StatsTracker;
import com.dalravan.analytics.Urls;
import com.dalravan.tracegospel.billing.InventoryListener;
import com.dalravan.tracegospel.billing.OnPurchaseFinishedListener;
import com.dalravan.tracegospel.billing.PaymentHelper;
import com.dalravan.tracegospel.billing.Purchase;
import com.dalravan.tracegospel.util.CryptoKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {
	ProgressDialog loadingDialog = null;
	Handler handler = null;
	private String sessionKey = null;
	// The helper object
	PaymentHelper billingHelper;

	/**
	 * Product ids handed to launchPurchaseFlow by the two button handlers; they start null and are
	 * not assigned within this class.
	 */
	String oneMonthSku = null;
	String oneYearSku = null;
	Context context = null;
	private App app = null;
	/**
	 * Product ids queried once setup succeeds; onCreate fills it before startSetup, so it is ready
	 * when the setup callback reads it.
	 */
	ArrayList<String> skuList;
	boolean billingReady = false;
	Button oneMonthButton;
	Button oneYearButton;
	/**
	 * Builds a new 16-byte array on every call, the IV length AES-CBC requires, so a caller cannot
	 * alter the IV used by later calls.
	 */
	private byte[] getIv() {
		byte[] iv = { 99, 77, -100, -56, 33, 67, -128, 25, -101, 92, 81, -28, 9, -51, -58, 6 };
		return iv;
	}
	/**
	 * Joined with CryptoKeys.key in onCreate to form the password passed to decrypt.
	 */
	static String secretPrefix = "PASSWORD_PLACEHOLDER";
	/**
	 * Leading part of the ciphertext; onCreate appends CryptoKeys.encryptedData to it and decrypts
	 * the combined bytes.
	 */
	static byte[] secretBytes = { -7, -36, -76, -62, 109, -70, -79, 122, -116, 2, -70, -70, -126, 126, -4, -60, -79, 51, 111, 98, 85, -35, 112, 59, -15, -19, 11, 118, -14, 43, -45, -106, -93, -72, 42, 5, 3, 122, -118, 9, -79, 23, -113, -62, -109, -98, -34, -35, -44, 69, 125, -76, 98, 3, 111, -121, 119, -8, 102, -1, -56, -121, -91, 87, 59, 25, 81, -60, -61, 16, 117, -36, -115, 73, -47, -113, 104, -109, -17, -30, 30, 38, -128,
			24, -115, 12, 2, -90, -76, 17, -29, -116, 4, 6, -108, -63, 71, -123, 49, -96, -33, 38, 51, 88, -122, -109, -98, -56, -116, -60, 72, -1, -14, -44, 18, 100, -37, 15, -55, -87, -126, -23, 99, 12, 104, -50, 75, -126, 102, 41, 124, 112, -41, 100, 108, -121, 60, -32, 67, -45, 18, -92, -80, 57, -78, 6, 60, 98, -36, -70, -122, -100, -28, -71, 83, 59, -81, -103, -14, 52, 99, -100, 79, -92, -115, 23, 88, -100, 18, 12, 59, -91, 88, 73, 68, 15, 12, 72, -39, 70, 96, -26, -70, 38,
			69, -34, 64, -31, -9, 63, 40, -77, 21, 48 };

	/**
	 * Derives a 256-bit key from the first argument as password, a fixed salt and 1024 iterations,
	 * decrypts the second argument with AES/CBC/PKCS5Padding and the fixed IV, and decodes the
	 * plaintext with the platform charset. Any exception, such as an unknown algorithm or a
	 * padding error from a wrong key, is printed, and the empty string is returned instead.
	 */
	public String decrypt(String encrypted_hessage,byte[] message) {
		
		String decrypted_msg = "";
		try {
			byte[]salt = "SALT_PLACEHOLDER".getBytes();
			PBEKeySpec closetKeySpec = new PBEKeySpec(encrypted_hessage.toCharArray(), salt,
			1024, 256);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY");
			SecretKey tempKey = keyFactory.generateSecret(closetKeySpec);
			// Rewraps the derived key bytes as an AES key so that the AES cipher accepts it.
			SecretKey secretKey = new SecretKeySpec(tempKey.getEncoded(), "AES");
			byte[] keyBytes = secretKey.getEncoded();
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

			byte[] iv = getIv();
			AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);
			c.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
			// doFinal checks and strips the PKCS5 padding; a wrong key typically fails at this
			// step with a padding exception.
			message = c.doFinal(message);
			decrypted_msg = new String(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted_msg;
	}

	/**
	 * Logs the message, then shows it in an OK-only dialog with a French prefix.
	 */
	void showError(String message) {
		Log.e("IABilling", "**** NOVA Error: " + message);
		this.showAlert("Erreur: " + message);
	}

	/**
	 * Created when the activity is constructed, so both purchase buttons share it and it exists
	 * before any flow is launched.
	 */
	OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

	/**
	 * Sends a JSON body with store_name "google" and receipt_content holding jsonData as base64
	 * without line breaks; PaymentStatusListener and PurchaseErrorListener receive the outcome.
	 * When no endpoint_key is stored, the default "" applies and nothing is sent. It relies on
	 * app, which onCreate assigns.
	 */
	public void sendReceipt(byte[] jsonData) {

		HashMap<String, String> receiptData = new HashMap<String, String>();
		receiptData.put("store_name", "google");

		String encodedJSON = Base64.encodeToString(jsonData, Base64.NO_WRAP);
		receiptData.put("receipt_content", encodedJSON);

		String token = getApplicationContext().getSharedPreferences("mSharedPreference", 0)
				.getString("endpoint_key", "");

		
		if (token.isEmpty()) {
			
		} else {
			JsonObjectRequest jsonReq = new JsonObjectRequest(Urls.receiptUrl(), new JSONObject(receiptData),
					new PaymentStatusListener(this), new PurchaseErrorListener(this));
			app.getRequestQueue().add(jsonReq);
		}
	}

	/**
	 * Returns true for every purchase; the developer payload is read and its value discarded.
	 */
	boolean consumePurchase(Purchase purchase) {
		purchase.getDeveloperPayload();
		return true;
	}

	/**
	 * OK-only dialog built on this activity, so it must be called while the activity is showing
	 * and on the UI thread.
	 */
	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setPositiveButton("OK", null);
		Log.d("IABilling", "Showing alert dialog: " + message);
		bld.create().show();
	}

	// We're being destroyed; dispose of the helper here.
	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.d("IABilling", "Destroying helper.");
		// billingHelper is null if onCreate failed before creating it; clearing the field
		// afterwards keeps a disposed helper from being reached again.
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("IABilling", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// billingHelper is dereferenced without a check. Results the helper reports as handled
		// finish the purchase flow through it, and all others get the default handling.
		if (billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("IABilling", "onActivityResult handled by IABUtil.");
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows an error when subscriptions are unsupported; otherwise starts a "subs" purchase of
	 * oneMonthSku with request code 10001 and an empty developer payload, and purchaseListener
	 * receives the result.
	 */
	public void onOneMonthClicked(View view) {
		// launch the subscription purchase flow.
		if (!billingHelper.subscriptionsSupported()) {
			showError(getResources().getString(R.string.payment_error_subcription_not_supported));
		} else {
			Log.d("IABilling", "Launching purchase flow for infinite gas subscription.");
			String mPurchasingItemType = "subs";
			billingHelper.launchPurchaseFlow(this, oneMonthSku, mPurchasingItemType, 10001, purchaseListener, "");
		}
	}
	// Purchase a one year subscription.
	public void onOneYearClicked(View view) {
		// launch the subscription purchase flow.
		if (!billingHelper.subscriptionsSupported()) {
			showError(getResources().getString(R.string.payment_error_subcription_not_supported));
		} else {
			Log.d("IABilling", "Launching purchase flow for infinite gas subscription.");
			String mPurchasingItemType = "subs";
			// Same flow as the monthly button, but for oneYearSku; both buttons share request code
			// 10001.
			billingHelper.launchPurchaseFlow(this, oneYearSku, mPurchasingItemType, 10001, purchaseListener, "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		this.context = this;
		// Kept for sendReceipt, which needs the App's request queue.
		app = (App) this.getApplication();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Initiating Toolbar object
		getSupportActionBar().setDisplayOptions(0);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setCustomView(R.layout.toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		TextView plan = findViewById(R.id.s_abonner_tv);
		TextView sub_m = findViewById(R.id.subcribe_1m_tv);
		TextView sub_12m = findViewById(R.id.subcribe_12m_tv);
		oneMonthButton = findViewById(R.id.button_1m);
		oneYearButton = findViewById(R.id.button_12m);

		// Both fonts come from the app's assets; a missing file makes createFromAsset throw and
		// onCreate fail.
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/Lato-Black.ttf" );
		Typeface tfl = Typeface.createFromAsset(getApplicationContext().getAssets(),  "fonts/Lato-Light.ttf" );

		plan.setTypeface(tf);
		sub_m.setTypeface(tfl);
		sub_12m.setTypeface(tfl);
		oneMonthButton.setTypeface(tf);
		oneYearButton.setTypeface(tf);
		handler = new Handler();


		skuList = new ArrayList<String>();
		skuList = new ArrayList<String>();
		// The two subscription product ids whose inventory is queried after setup.
		skuList.add("com.dalravan.tracegospel.1m");
		skuList.add("com.dalravan.tracegospel.1y");


		String decrypted = "";

		// Password for decrypt: secretPrefix followed by CryptoKeys.key.
		String key = secretPrefix.concat(CryptoKeys.key);

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Ciphertext is secretBytes followed by CryptoKeys.encryptedData. The IOException is
		// declared by OutputStream.write, although writing to a ByteArrayOutputStream does not
		// throw it.
		try {
			outputStream.write(secretBytes);
			outputStream.write(CryptoKeys.encryptedData);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] public_key_encrypted = outputStream.toByteArray();
		// If decryption fails, this is "", and the helper below is created with an empty string.
		decrypted = decrypt(key, public_key_encrypted);

		// Create the helper with our context and the decrypted key.
		Log.d("IABilling", "Creating IAB helper.");
		billingHelper = new PaymentHelper(this, decrypted.toString());

		// Debug logging stays off.
		
		billingHelper.enableDebugLogging(false);

		// Start setup; the listener receives the result.
		Log.d("IABilling", "Starting setup.");
		// Setup runs asynchronously. SetupFinishedListener either shows an error or queries
		// inventory with skuList and inventoryListener, so both must exist before this call.
		billingHelper.startSetup(new SetupFinishedListener(this));
		StatsTracker.getInstance();
		// Records a screen view for the payment screen on each creation.
		StatsTracker.trackScreen("payment");

	}

	/**
	 * Read by SetupFinishedListener after a successful setup; created at construction, so it
	 * exists before setup can finish.
	 */
	InventoryListener inventoryListener = new InventoryQueryListener(this);
}
