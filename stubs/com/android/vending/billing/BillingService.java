package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONObject;

import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;

/**
 * Stand-in for the app store's in-app billing service: nothing is owned and every purchase is
 * cancelled. Only a test's own sellForTest(key) makes it sell, signing with that test's key.
 */
public final class BillingService {
    public static final String EXTRA_SKU = "sku";
    public static final String EXTRA_DATA = "purchase_data";
    public static final String EXTRA_SIGNATURE = "purchase_signature";

    private static PrivateKey sellerKey = null;
    private static final ArrayList SOLD = new ArrayList();

    private final Context context;

    private BillingService(Context context) {
        this.context = context;
    }

    public static BillingService connect(Context context) {
        return new BillingService(context);
    }

    /** Test hook: with a key the store sells and signs with it; null makes it cancel again. */
    public static void sellForTest(PrivateKey key) {
        sellerKey = key;
        SOLD.clear();
    }

    public final boolean isBillingSupported(String packageName) {
        return packageName != null;
    }

    /** Purchases of the package as {data, signature} pairs. */
    public final ArrayList getPurchases(String packageName) {
        ArrayList list = new ArrayList();
        for (Object o : SOLD) {
            String[] purchase = (String[]) o;
            if (purchase[0].contains("\"" + packageName + "\"")) {
                list.add(purchase);
            }
        }
        return list;
    }

    public final Intent getBuyIntent(String sku) {
        return new Intent(context, BuyActivity.class).putExtra(EXTRA_SKU, sku);
    }

    static Intent buy(Context context, String sku) {
        if (sellerKey == null || sku == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("packageName", context.getPackageName());
            data.put("productId", sku);
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initSign(sellerKey);
            s.update(data.toString().getBytes("UTF-8"));
            String[] purchase = new String[] { data.toString(),
                    Base64.encodeToString(s.sign(), Base64.NO_WRAP) };
            SOLD.add(purchase);
            return new Intent().putExtra(EXTRA_DATA, purchase[0])
                    .putExtra(EXTRA_SIGNATURE, purchase[1]);
        } catch (Exception e) {
            return null;
        }
    }
}
