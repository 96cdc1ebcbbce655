package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Shows the list of payment ways on the main thread, once LaunchTask has made the GetJar objects.
 */
final class ShowPaymentsTask implements Runnable {
    final DialogActivity owner;

    ShowPaymentsTask(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void run() {
        // Android creates the dialog for id 1 once and reuses it on later calls.
        owner.showDialog(1);
    }
}
