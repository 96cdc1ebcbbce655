/*
 * Checks store purchases for the package: init connects to the billing service, queryOwned scans
 * purchases already made, and launchPurchaseFlow starts a buy whose activity result
 * handleActivityResult turns into a listener call. Both paths count a purchase only when isValid
 * accepts its RSA SHA1 signature under the given key and its JSON names the item and this package.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.android.vending.billing.BillingService;

import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the store's billing service; a purchase counts only when its data is signed under the
 * base64 public key that the helper is given.
 */
public final class BillingHelper {
    /**
     * Request code of the buy activity; handleActivityResult ignores results with any other code.
     */
    public static final int REQUEST_PURCHASE = 10001;

    private final Context context;
    private final String key;
    private BillingService service = null;
    private BillingQueryListener purchaseListener = null;
    private String purchaseSku = null;

    public BillingHelper(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public final void init() {
        service = BillingService.connect(context);
    }

    public final void startSetup(BillingListener listener) {
        // A null service reports billing as unsupported.
        listener.onBillingFinished(service != null
                && service.isBillingSupported(context.getPackageName()));
    }

    public final void queryOwned(String sku, BillingListener listener) {
        boolean owned = false;
        if (service != null) {
            ArrayList purchases = service.getPurchases(context.getPackageName());
            for (Object o : purchases) {
                String[] purchase = (String[]) o;
                // OR-ed over every entry, so one valid purchase of the item is enough; each entry
                // holds the data at 0 and the signature at 1.
                owned |= isValid(sku, purchase[0], purchase[1]);
            }
        }
        listener.onBillingFinished(owned);
    }

    public final void launchPurchaseFlow(Activity activity, String sku,
            BillingQueryListener listener) {
        purchaseListener = listener;
        purchaseSku = sku;
        activity.startActivityForResult(service.getBuyIntent(sku), REQUEST_PURCHASE);
    }

    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A foreign request code or no pending purchase returns false, leaving the result to the
        // caller.
        if (requestCode != REQUEST_PURCHASE || purchaseListener == null) {
            return false;
        }
        BillingQueryListener listener = purchaseListener;
        // Cleared before the callback, so a repeated result for the same request is ignored.
        purchaseListener = null;
        // Only RESULT_OK with data whose signed JSON names this item counts; a cancel gives false.
        boolean purchased = resultCode == Activity.RESULT_OK && data != null
                && isValid(purchaseSku, data.getStringExtra(BillingService.EXTRA_DATA),
                        data.getStringExtra(BillingService.EXTRA_SIGNATURE));
        listener.onPurchaseFinished(purchaseSku, purchased);
        return true;
    }

    public final void dispose() {
        service = null;
        purchaseListener = null;
    }

    private boolean isValid(String sku, String data, String signature) {
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            s.update(data.getBytes("UTF-8"));
            return s.verify(Base64.decode(signature, Base64.DEFAULT))
                    && sku.equals(new JSONObject(data).getString("productId"))
                    && context.getPackageName().equals(new JSONObject(data).getString("packageName"));
        } catch (Exception e) {
            // Any exception, such as a bad key, bad base64 or JSON without productId, makes the
            // purchase invalid.
            return false;
        }
    }
}
