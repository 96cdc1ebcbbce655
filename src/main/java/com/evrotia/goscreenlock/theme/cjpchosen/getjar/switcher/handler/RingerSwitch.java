/*
 * Two-state ringer switch: normal mode is on and any other mode is off. A RingerReceiver built
 * with this switch is registered for ringer mode changes in the constructor and unregistered by
 * release. toggle doesn't send the status itself.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

final class RingerSwitch implements SwitchController {

    private AudioManager audioManager;
    private Context context;
    private RingerReceiver receiver;

    public RingerSwitch(Context context) {
        this.context = context;
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        receiver = new RingerReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(
                "android.media.RINGER_MODE_CHANGED"));
    }

    private boolean isRingerOn() {
        // Vibrate counts as off, so toggling from vibrate sets normal.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    @Override
    public final void toggle() {
        if (isRingerOn()) {
            // From normal it goes straight to silent, skipping vibrate.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_ringer_change",
                isRingerOn() ? 1 : 0);
    }

    @Override
    public final void release() {
        // The guard makes a repeated release a no-op.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        return 5;
    }
}
