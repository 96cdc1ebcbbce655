package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.DialogInterface;

/**
 * The progress dialog's Cancel button: cancels it (see DialogCancelListener).
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogActivity owner;

    CancelClickListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This calls cancel(), not dismiss(), so that the dialog's cancel listener runs.
        dialog.cancel();
    }
}
