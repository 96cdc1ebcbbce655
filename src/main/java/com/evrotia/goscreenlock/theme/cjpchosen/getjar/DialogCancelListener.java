package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.DialogInterface;

/**
 * A cancelled progress dialog ends the purchase: nothing in progress, the caller gets the
 * result as it stands and the screen closes.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogActivity owner;

    DialogCancelListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // In progress is cleared before the result is sent, so the locker, reading these
        // preferences, sees no purchase under way when the result arrives.
        owner.licenseStore.setInProgress(false);
        owner.purchaseManager.sendResult();
        owner.finish();
    }
}
