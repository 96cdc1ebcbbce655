package com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing;

/**
 * Answer of the store's setup (billing supported) or of its inventory (the item is owned under a
 * valid signature).
 */
public interface BillingListener {
    /**
     * false means billing is unsupported for setup, or the item is not owned for inventory.
     */
    void onBillingFinished(boolean ok);
}
