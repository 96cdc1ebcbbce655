/*
 * Shared receiver that a switch registers for its system broadcast. Any intent it gets, whatever
 * the action, makes that switch re-send its status.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StatusReceiver extends BroadcastReceiver {

    final SwitchController owner;

    StatusReceiver(SwitchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.sendStatus();
    }
}
