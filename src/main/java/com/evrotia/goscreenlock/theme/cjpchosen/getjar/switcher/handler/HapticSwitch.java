/*
 * Haptic feedback switch over Settings.System.HAPTIC_FEEDBACK_ENABLED: toggle writes the opposite
 * of the current value and re-sends the 1 or 0 status. There is no receiver, so outside changes
 * are seen only on the next sendStatus call.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

final class HapticSwitch implements SwitchController {

    private Context context;
    private ContentResolver resolver;

    public HapticSwitch(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    private boolean isHapticOn() {
        // A missing setting counts as off, so the first toggle writes 1.
        return Settings.System.getInt(resolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    @Override
    public final void toggle() {
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED,
                isHapticOn() ? 0 : 1);
        sendStatus();
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_haptic_feedback_change",
                isHapticOn() ? 1 : 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 21;
    }
}
