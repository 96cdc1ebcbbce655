package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.getjar.sdk.listener.LicenseResultListener;

/**
 * GetJar licence check done: a licence is a purchase; else the rewards page at the chosen price,
 * through GetJar's recommended price when priceType is 0.
 */
final class LicenseCheckListener implements LicenseResultListener {
    final DialogActivity owner;

    LicenseCheckListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void licenseChecked(String productId, boolean licensed) {
        // Busy ends in both branches, before either outcome.
        owner.setBusy(false);
        Logger.log("TEST", "licensed " + productId + " " + licensed);
        if (licensed) {
            owner.onPurchased();
        } else {
            // priceType 0 goes through GetJar's recommended price; any other value uses
            // owner.price as it is.
            owner.launchRewardsPage(owner.createProduct(owner.price), owner.priceType);
        }
    }
}
