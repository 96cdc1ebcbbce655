package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The theme's purchase record, in its world-readable preferences (the locker reads them): the
 * GetJar product in progress and the device that the licence was saved for.
 */
final class LicenseStore {
    static final String KEY_PRODUCT = "product_id";
    static final String KEY_PRICE = "product_price";
    static final String KEY_IN_PROGRESS = "in_progress";
    static final String KEY_LICENSE = "license";

    private final SharedPreferences preferences;

    LicenseStore(Context context) {
        // This is the same file and mode as PurchaseManager.prefs, so both read and write one
        // record.
        preferences = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_WORLD_READABLE);
    }

    final String getSavedProductId() {
        return preferences.getString(KEY_PRODUCT, null);
    }

    final int getSavedPrice() {
        // -1 means no price was saved.
        return preferences.getInt(KEY_PRICE, -1);
    }

    final void saveProduct(String productId, int price) {
        // commit() writes at once, so the locker can read the value as soon as this returns.
        preferences.edit().putString(KEY_PRODUCT, productId).putInt(KEY_PRICE, price).commit();
    }

    final void setInProgress(boolean inProgress) {
        preferences.edit().putBoolean(KEY_IN_PROGRESS, inProgress).commit();
    }

    /** True when a purchase was saved on this device. */
    final boolean isLicensed(String androidId) {
        // A null id never matches, even when no licence is saved.
        return androidId != null && androidId.equals(preferences.getString(KEY_LICENSE, null));
    }

    final void clear() {
        // KEY_LICENSE and the purchased flag are kept, so a finished purchase outlives clear().
        preferences.edit().remove(KEY_PRODUCT).remove(KEY_PRICE).remove(KEY_IN_PROGRESS).commit();
    }
}
