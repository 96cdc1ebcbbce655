package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.app.Activity;

/**
 * Start-up hooks of the purchase screen: they log who started it and with what.
 */
final class ActivityHooks {
    private ActivityHooks() {
    }

    static void attach(Activity activity) {
        // Each hook only logs, so with Logger off it does nothing.
        Logger.log("TEST", "attach " + activity.getComponentName());
    }

    static void register(Activity activity) {
        Logger.log("TEST", "register " + activity.getCallingPackage());
    }

    static void start(Activity activity) {
        // getExtras() is null when the intent carries no extras, and the message then reads "start
        // null".
        Logger.log("TEST", "start " + activity.getIntent().getExtras());
    }
}
