/*
 * Finishes the theme preview it was built with on each broadcast it receives.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the theme preview when the lock screen unlocks.
 */
final class UnlockReceiver extends BroadcastReceiver {

    final PreviewTheme owner;

    UnlockReceiver(PreviewTheme previewTheme) {
        super();
        owner = previewTheme;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is not checked, so the filter this receiver is registered with decides which
        // broadcasts close the preview.
        owner.finish();
    }
}
