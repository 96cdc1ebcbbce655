/*
 * Forwards vibrate-setting-change broadcasts to the VibrateSwitch it was built with, so that
 * switch re-broadcasts its on/off status.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VibrateReceiver extends BroadcastReceiver {

    final VibrateSwitch owner;

    VibrateReceiver(VibrateSwitch vibrateswitch) {
        owner = vibrateswitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only this action triggers a status update; any other action that reaches the receiver is
        // ignored.
        if ("android.media.VIBRATE_SETTING_CHANGED".equals(intent.getAction())) {
            owner.sendStatus();
        }
    }
}
