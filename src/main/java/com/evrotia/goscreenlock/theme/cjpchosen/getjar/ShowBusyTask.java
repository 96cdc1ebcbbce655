package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Shows the progress dialog with a message on the main thread.
 */
final class ShowBusyTask implements Runnable {
    final DialogActivity owner;
    private final String message;

    ShowBusyTask(DialogActivity da, String message) {
        super();
        owner = da;
        this.message = message;
    }

    @Override
    public final void run() {
        // The message is fixed when the task is made, not when it runs.
        owner.showBusy(message);
    }
}
