/*
 * Auto-rotate switch over Settings.System.ACCELEROMETER_ROTATION: toggle writes the opposite value
 * and re-sends the 1 or 0 status at once, since no receiver watches the setting. release has
 * nothing to free.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

final class RotateSwitch implements SwitchController {

    private Context context;
    private ContentResolver resolver;

    public RotateSwitch(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    private boolean isAutoRotateOn() {
        // A missing setting counts as off, so the first toggle writes 1.
        return Settings.System.getInt(resolver,
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @Override
    public final void toggle() {
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION,
                isAutoRotateOn() ? 0 : 1);
        sendStatus();
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_auto_rotate_change",
                isAutoRotateOn() ? 1 : 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 17;
    }
}
