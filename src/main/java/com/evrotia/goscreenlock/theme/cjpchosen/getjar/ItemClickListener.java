/*
 * Ties one item of the payment dialog to a payment way: the type fixed at construction picks, on
 * each click, which owner method starts that way, with codes 1 to 4 as in AppConfig.PAYMENT_TYPES.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.view.View;

/**
 * Starts the payment way of a dialog item: 1 in-app billing, 2 SponsorPay, 3 Tapjoy, 4 GetJar.
 */
final class ItemClickListener implements View.OnClickListener {
    final DialogActivity owner;
    private final int type;

    ItemClickListener(DialogActivity da, int type) {
        super();
        owner = da;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1:
                owner.setupBilling();
                break;
            case 2:
                owner.launchSponsorPay();
                break;
            case 3:
                owner.launchTapjoy();
                break;
            case 4:
                owner.continuePurchase();
                break;
            // Any code outside 1 to 4 makes the click do nothing.
            default:
                break;
        }
    }
}
