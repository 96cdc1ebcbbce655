package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Saves the logcat to the SD card until the screen closes (when logging is on).
 */
final class SdkInitTask implements Runnable {
    final DialogActivity owner;

    SdkInitTask(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void run() {
        // Copies the logcat on whatever thread runs this task.
        owner.saveLogcat();
    }
}
