/*
 * Closes the BrightnessSettingActivity it was built for when it gets a message whose what is 1; it
 * ignores any other message.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class BrightnessHandler extends Handler {

    final BrightnessSettingActivity owner;

    BrightnessHandler(BrightnessSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            owner.finish();
        }
    }
}
