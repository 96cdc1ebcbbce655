package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;

final class StatusBroadcast {

    /**
     * Holds static helpers only.
     */
    private StatusBroadcast() {
    }

    // Sends a switch status on its SwitchActions action
    static void send(Context context, String action, int status) {
        Intent intent = new Intent(action);
        // The status travels as the int extra STATUS.
        intent.putExtra("STATUS", status);
        context.sendBroadcast(intent);
    }

    // Tells the panel that a change failed, then that the switch is clickable again
    static void sendFailed(Context context, String changeAction, String clickableAction) {
        // The change action goes first, so the panel restores the icon before the switch is
        // clickable again.
        context.sendBroadcast(new Intent(changeAction));
        context.sendBroadcast(new Intent(clickableAction));
    }
}
