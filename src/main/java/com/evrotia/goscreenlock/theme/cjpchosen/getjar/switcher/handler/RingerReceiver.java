/*
 * Forwards ringer-mode-change broadcasts to the RingerSwitch it was built with, so that switch
 * re-sends its status.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RingerReceiver extends BroadcastReceiver {

    final RingerSwitch owner;

    RingerReceiver(RingerSwitch ringer) {
        owner = ringer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is checked again so that any other action reaching this receiver is ignored.
        if ("android.media.RINGER_MODE_CHANGED".equals(intent.getAction()))
            owner.sendStatus();
    }
}
