package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.util.Log;

/**
 * Debug log of the purchase screen, off unless enabled.
 */
final class Logger {
    /**
     * Off by default; log() drops every message until this is set.
     */
    static boolean enabled = false;

    private Logger() {
    }

    static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Ignores enabled and always writes, at info level.
     */
    static void logAlways(String tag, String message) {
        Log.i(tag, message);
    }
}
