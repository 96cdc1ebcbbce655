package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Closes the progress dialog on the main thread.
 */
final class DismissProgressTask implements Runnable {
    final DialogActivity owner;

    DismissProgressTask(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void run() {
        // Dialogs may only be touched on the main thread, hence the Runnable.
        owner.dismissProgress();
    }
}
