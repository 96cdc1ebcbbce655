/*
 * Content observer that turns each change to the screen-timeout setting into a message for the
 * TimeoutSwitch's handler.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeoutObserver extends ContentObserver {

    final TimeoutSwitch owner;
    private final Handler handler;

    public TimeoutObserver(TimeoutSwitch owner, Handler handler) {
        super(handler);
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // A message is posted rather than calling sendStatus directly, so the status broadcast
        // runs on the handler's thread.
        handler.sendEmptyMessage(0);
    }
}
