/*
 * Three-state sound profile switch over AudioManager that re-sends its status after each step. No
 * receiver is registered, so release does nothing.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.media.AudioManager;

final class SoundSwitch implements SwitchController {

    private AudioManager audioManager;
    private Context context;

    public SoundSwitch(Context context) {
        this.context = context;
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
    }

    // Steps through the sound profiles: normal, vibrate, silent, then normal again
    @Override
    public final void toggle() {
        int mode = audioManager.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_NORMAL) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        sendStatus();
    }

    @Override
    public final void sendStatus() {
        // Status is 1 only in normal mode; vibrate and silent both give 0. It uses the same action
        // as RingerSwitch.
        StatusBroadcast.send(context, "cjpchosen_switch_ringer_change",
                audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL ? 1 : 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 1;
    }
}
