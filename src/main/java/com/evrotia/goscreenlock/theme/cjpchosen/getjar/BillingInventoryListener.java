package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingListener;

/**
 * The store's inventory: an owned item is a purchase, else the store's purchase flow starts.
 */
final class BillingInventoryListener implements BillingListener {
    final DialogActivity owner;

    BillingInventoryListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onBillingFinished(boolean owned) {
        // An item already owned under a valid signature counts as bought, and no new purchase
        // starts.
        if (owned) {
            owner.onPurchased();
        } else if (owner.billingHelper != null) {
            owner.billingHelper.launchPurchaseFlow(owner, owner.aibKey,
                    owner.billingPurchaseListener);
        }
    }
}
