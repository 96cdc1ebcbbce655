package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.billing.BillingListener;

/**
 * The store is set up: asks whether the theme's item is already owned.
 */
final class BillingSetupListener implements BillingListener {
    final DialogActivity owner;

    BillingSetupListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onBillingFinished(boolean ok) {
        Logger.log("TEST", "billing set up " + ok);
        // When billing is unsupported or there is no helper, no inventory query is made and no
        // listener is called again.
        if (ok && owner.billingHelper != null) {
            owner.billingHelper.queryOwned(owner.aibKey, owner.billingListener);
        }
    }
}
