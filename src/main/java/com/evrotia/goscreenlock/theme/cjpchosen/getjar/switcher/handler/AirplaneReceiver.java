/*
 * Forwards airplane-mode broadcasts to the AirplaneSwitch that created this receiver, by way of
 * that class's static broadcastStatus.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AirplaneReceiver extends BroadcastReceiver {

    final AirplaneSwitch owner;

    AirplaneReceiver(AirplaneSwitch airplaneSwitch) {
        owner = airplaneSwitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is checked because other intents can reach a receiver; any other action is
        // ignored.
        if ("android.intent.action.AIRPLANE_MODE".equals(intent.getAction())) {
            AirplaneSwitch.broadcastStatus(owner, context);
        }
    }
}
