/*
 * Handler that calls its TimeoutSwitch's sendStatus for every message it gets, whatever the
 * message's what value.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {

    final TimeoutSwitch owner;

    TimeoutHandler(TimeoutSwitch owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        owner.sendStatus();
    }
}
