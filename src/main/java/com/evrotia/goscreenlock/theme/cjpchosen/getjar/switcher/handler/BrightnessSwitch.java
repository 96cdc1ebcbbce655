/*
 * Three-step brightness switch over the system settings, with low, middle and high levels stored
 * in SCREEN_BRIGHTNESS. toggle moves to the next level, forces manual mode, starts
 * BrightnessSettingActivity and re-sends the level index. No receiver is registered, so release
 * has nothing to free.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

final class BrightnessSwitch implements SwitchController {

    private Context context;
    private ContentResolver resolver;
    /**
     * Ascending raw brightness values on the 0 to 255 scale; getLevelIndex depends on their order.
     */
    private final int[] levels = { 30, 102, 255 };

    public BrightnessSwitch(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    private int getLevelIndex() {
        // A missing setting reads as the top level.
        int value = Settings.System.getInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS, levels[2]);
        int index = 0;
        // Picks the first level at or above the value, capped at the last: 102 gives 1, 150 gives
        // 2, and 10 gives 0.
        while (index < levels.length - 1 && value > levels[index]) {
            index++;
        }
        return index;
    }

    // Steps to the next level; BrightnessSettingActivity makes it take effect
    @Override
    public final void toggle() {
        // Wraps around, so from index 2 it goes back to 0.
        int index = (getLevelIndex() + 1) % levels.length;
        // Manual mode is set first so that automatic brightness doesn't override the fixed level.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                levels[index]);
        Intent intent = new Intent(context, BrightnessSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        sendStatus();
    }

    // STATUS is the level index: 0 low, 1 middle, 2 high
    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_brightness_change",
                getLevelIndex());
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 14;
    }
}
