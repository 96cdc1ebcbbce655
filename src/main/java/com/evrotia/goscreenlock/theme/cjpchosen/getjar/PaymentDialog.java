package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The list of payment ways. Cancelling it (back, or a touch outside) leaves the purchase: the
 * caller gets the result as it stands and the screen closes.
 */
final class PaymentDialog extends Dialog {
    final DialogActivity owner;

    PaymentDialog(Context context, DialogActivity da) {
        super(context);
        owner = da;
        // requestWindowFeature must come before content is set, so it runs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public final void cancel() {
        // The result is sent after the dialog closes, so the caller hears back on every cancel.
        super.cancel();
        owner.purchaseManager.sendResult();
        owner.finish();
    }
}
