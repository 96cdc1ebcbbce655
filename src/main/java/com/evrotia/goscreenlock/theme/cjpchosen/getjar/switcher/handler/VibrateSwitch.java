/*
 * Toggles vibration and reports it as a STATUS extra (1 for on, 0 for off) on the vibrate-change
 * broadcast. In silent or vibrate ringer mode, toggle swaps between those two modes and sets both
 * vibrate types to match. In normal mode it only flips the vibrate settings. A receiver registered
 * in the constructor re-sends the status when the platform reports a vibrate-setting change, and
 * release unregisters it.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

final class VibrateSwitch implements SwitchController {

    private AudioManager audioManager;
    private Context context;
    private VibrateReceiver receiver;
    private IntentFilter filter;

    public VibrateSwitch(Context context) {
        this.context = context;
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        receiver = new VibrateReceiver(this);
        filter = new IntentFilter();
        filter.addAction("android.media.VIBRATE_SETTING_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    private boolean isVibrateOn() {
        // Vibration counts as on if either type is ON. For example, notification ON with ringer
        // OFF gives true, so a toggle in normal mode turns both types off.
        return (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON)
                || (audioManager
                        .getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON);
    }

    @Override
    public final void toggle() {
        int ringerMode = audioManager.getRingerMode();
        // Silent mode becomes vibrate mode, and both types are set ON first so the result reads as
        // on.
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else if (!isVibrateOn()) {
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_ON);
        } else {
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                    AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                    AudioManager.VIBRATE_SETTING_OFF);
        }
    }

    @Override
    public final void sendStatus() {
        Intent intent = new Intent("cjpchosen_switch_vibrate_change");
        // The status is read from the vibrate settings, not from the ringer mode.
        if (isVibrateOn()) {
            intent.putExtra("STATUS", 1);
        } else {
            intent.putExtra("STATUS", 0);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // Nulling the receiver after unregistering makes repeated calls do nothing.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        // Matches the factory's case 6, so the cache key equals the requested id.
        return 6;
    }
}
