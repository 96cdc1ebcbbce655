/*
 * Steps the screen-off timeout through six preset values and broadcasts the current level as the
 * STATUS extra. A content observer on the setting feeds TimeoutObserver, which posts to
 * TimeoutHandler, which calls sendStatus; a toggle therefore leads to a broadcast through the same
 * path. sendStatus also resets levelIndex from the stored value, so toggle steps on from the
 * actual setting only after a sendStatus has run.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class TimeoutSwitch implements SwitchController {

    private ContentResolver resolver;
    private String settingKey;
    private Handler handler;
    /**
     * Values are in milliseconds; the array index is the level that gets broadcast, and -1 sits at
     * index 5.
     */
    private final int[] timeouts = { 15000, 30000, 60000, 300000, 600000, -1 };
    /**
     * Starts at 0, so a toggle before any sendStatus writes 30000, whatever the current setting
     * is.
     */
    private int levelIndex;
    private Context context;
    private TimeoutObserver observer;

    public TimeoutSwitch(Context context) {
        this.context = context;
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one.
        handler = new TimeoutHandler(this);
        resolver = context.getContentResolver();
        settingKey = "screen_off_timeout";
        observer = new TimeoutObserver(this, handler);
        Uri uri = Settings.System.getUriFor(settingKey);
        // The true argument also reports changes to URIs below this one.
        context.getContentResolver().registerContentObserver(uri, true,
                observer);
    }

    @Override
    public final void toggle() {
        // Wraps around after the last preset: index 3 (300000) goes to 4 and writes 600000, while
        // index 5 goes back to 0 and writes 15000.
        if (levelIndex >= 5) {
            levelIndex = 0;
        } else {
            levelIndex++;
        }
        Settings.System.putInt(resolver, settingKey, timeouts[levelIndex]);
    }

    @Override
    public final void release() {
        if (observer != null && context != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public final void sendStatus() {
        Intent intent = new Intent("cjpchosen_switch_timeout_change");
        try {
            int timeoutValue = Settings.System.getInt(resolver, settingKey);
            // Maps any stored value to the nearest preset at or above it. For example, 45000 gives
            // 2, 1800000 gives 4, and -1 gives 5.
            if ((timeoutValue <= 15000) && (timeoutValue > 0)) {
                levelIndex = 0;
            } else if ((timeoutValue > 15000) && (timeoutValue <= 30000)) {
                levelIndex = 1;
            } else if ((timeoutValue > 30000) && (timeoutValue <= 60000)) {
                levelIndex = 2;
            } else if ((timeoutValue > 60000) && (timeoutValue <= 300000)) {
                levelIndex = 3;
            } else if ((timeoutValue > 300000)) {
                levelIndex = 4;
            } else if (timeoutValue == -1) {
                levelIndex = 5;
            }
        } catch (Settings.SettingNotFoundException e) {
            // ignore
        }
        // When the setting is missing, or is 0 or a negative value other than -1, levelIndex keeps
        // its previous value and that value is broadcast.
        intent.putExtra("STATUS", levelIndex);
        context.sendBroadcast(intent);
    }

    @Override
    public final int getId() {
        return 2;
    }
}
