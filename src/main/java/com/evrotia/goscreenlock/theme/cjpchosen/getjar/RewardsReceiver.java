/*
 * Handles GetJar page results by checking every value in the result bundle. A purchase success
 * reports the price, marks and saves the purchase, sends the result and finishes the owning
 * DialogActivity. A close sends a "close" event and clears the license store, and a blacklisted
 * response is only logged.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.getjar.sdk.response.BlacklistedResponse;
import com.getjar.sdk.response.CloseResponse;
import com.getjar.sdk.response.PurchaseSucceededResponse;

import java.util.Set;

public class RewardsReceiver extends ResultReceiver
{
    // ------------------------------------------------------------------------
    // Fields...
    // ------------------------------------------------------------------------
    private Context context = null;
    private LicenseStore licenseStore = null;
    private PurchaseManager purchaseManager = null;

    // ------------------------------------------------------------------------
    // Constructors...
    // ------------------------------------------------------------------------
    public RewardsReceiver(Handler handler, Context context, PurchaseManager purchaseManager,
            LicenseStore licenseStore) {
        // Results are delivered through the given handler.
        super(handler);
        this.context = context;
        this.licenseStore = licenseStore;
        this.purchaseManager = purchaseManager;
    }

    // ------------------------------------------------------------------------
    // Code...
    // ------------------------------------------------------------------------
    @Override
    protected void onReceiveResult(final int resultCode, final Bundle resultData) {

        // The result code is not used; each bundle value is matched by type, and values of other
        // types are ignored.
        Set<String> keys = resultData.keySet();
        for (String key : keys) {
            final Object value = resultData.get(key);
            if (value instanceof PurchaseSucceededResponse) {
                Logger.log("TEST", "PurchaseSucceededResponse" + purchaseManager.price);
                // The price reported is the one createProduct stored before the page was shown.
                purchaseManager.reportPurchase(purchaseManager.price);
                purchaseManager.setPurchased(true);
                purchaseManager.savePurchase(this.context);
                purchaseManager.sendResult();
                ((DialogActivity) this.context).finish();
                continue;
            }

            if (value instanceof BlacklistedResponse) {
                Logger.log("TEST", "BlacklistedResponse");
                continue;
            }

            if (value instanceof CloseResponse) {
                Logger.log("TEST", "CloseResponse : ");
                purchaseManager.sendEvent("close");
                // Clearing the store drops the saved product id that continuePurchase checks to
                // reopen a page.
                licenseStore.clear();
                continue;
            }
        }
    }

}
