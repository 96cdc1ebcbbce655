package com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing;

/**
 * Answer of a purchase through the store: bought under a valid signature, or not.
 */
public interface BillingQueryListener {
    /**
     * sku is the one passed to launchPurchaseFlow, even when purchased is false.
     */
    void onPurchaseFinished(String sku, boolean purchased);
}
