package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

/**
 * The theme's purchase state and its messages to the caller: each goes through the handler
 * (ResultHandler, on the main thread), which hands it on to the locker.
 */
final class PurchaseManager {
    /** Broadcast to the locker: extras id, uid, package and is_paid. */
    static final String ACTION_RESULT = "com.evrotia.goscreenlock.theme.PURCHASE_RESULT";
    /** Broadcast to the locker: extras id, uid, package, event and price. */
    static final String ACTION_EVENT = "com.evrotia.goscreenlock.theme.PURCHASE_EVENT";
    static final String KEY_PURCHASED = "purchased";
    static final int MSG_RESULT = 1;
    static final int MSG_EVENT = 2;
    static final int MSG_REQUEST = 3;
    private static final String DATA_DIR = "theme_purchase";

    private final Context context;
    private final Handler handler;
    private final String androidId;
    private final boolean debug;
    String userId;
    /**
     * -1 until a price is known; sendEvent sends whatever value it holds.
     */
    int price = -1;
    /**
     * Held in memory only; sendResult reports this field, not the saved flag.
     */
    private boolean purchased = false;

    PurchaseManager(Context context, Handler handler, String androidId, String accountName,
            String uid, boolean debug) {
        this.context = context;
        this.handler = handler;
        this.androidId = androidId;
        this.debug = debug;
        // The user id is uid, else the account name, else androidId; null or empty values are
        // skipped.
        if (uid != null && uid.length() > 0) {
            userId = uid;
        } else {
            userId = accountName != null && accountName.length() > 0 ? accountName : androidId;
        }
    }

    /** The saved purchase, never the caller's word. */
    final boolean isPurchased(Context c) {
        // False when nothing was saved.
        return prefs(c).getBoolean(KEY_PURCHASED, false);
    }

    final void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /** Saves the purchase, and the licence for this device. */
    final void savePurchase(Context c) {
        // Both values go in one commit, so the flag and the device licence are written together.
        prefs(c).edit().putBoolean(KEY_PURCHASED, true)
                .putString(LicenseStore.KEY_LICENSE, androidId).commit();
    }

    /** A new GetJar purchase: ResultHandler starts the payment thread. */
    final void requestPurchase(String id, int price) {
        Logger.log("TEST", "requestPurchase " + id + " " + price);
        // arg1 carries the price and obj the id; ResultHandler reads neither and only starts the
        // payment thread.
        handler.obtainMessage(MSG_REQUEST, price, 0, id).sendToTarget();
    }

    final void sendResult() {
        if (debug) {
            Logger.logAlways("TEST", "sendResult " + purchased);
        }
        // arg1 is 1 for bought and 0 otherwise; ResultHandler turns it into is_paid.
        handler.obtainMessage(MSG_RESULT, purchased ? 1 : 0, 0).sendToTarget();
    }

    /** The caller says the theme is paid: the result is what is saved here. */
    final void handlePaid() {
        // Either the saved flag or a licence for this device is enough.
        purchased = isPurchased(context) || new LicenseStore(context).isLicensed(androidId);
        sendResult();
    }

    final void reportPrice(int price) {
        // arg1 is the price and obj the event name; they become the "price" and "event" extras.
        handler.obtainMessage(MSG_EVENT, price, 0, "price").sendToTarget();
    }

    final void reportPurchase(int price) {
        handler.obtainMessage(MSG_EVENT, price, 0, "purchase").sendToTarget();
    }

    final void sendEvent(String event) {
        // Sends the stored price, -1 when none was set.
        handler.obtainMessage(MSG_EVENT, price, 0, event).sendToTarget();
    }

    /** A file in the purchase folder on the SD card. */
    static String getLogPath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), DATA_DIR);
        // The folder is made on each call; when it already exists, nothing changes.
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    private static SharedPreferences prefs(Context c) {
        // Same file and mode as LicenseStore, so the KEY_LICENSE written here is what isLicensed
        // reads.
        return c.getSharedPreferences(c.getPackageName(), Context.MODE_WORLD_READABLE);
    }
}
