package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingQueryListener;

/**
 * The store's purchase answer: a valid purchase is the theme bought, else back to the dialog.
 */
final class BillingPurchaseListener implements BillingQueryListener {
    final DialogActivity owner;

    BillingPurchaseListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onPurchaseFinished(String sku, boolean purchased) {
        Logger.log("TEST", "purchase " + sku + " " + purchased);
        // A cancelled or unverified purchase calls nothing here, so no purchase is recorded.
        if (purchased) {
            owner.onPurchased();
        }
    }
}
