package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Runs the GetJar sign-in and what follows off the main thread.
 */
final class PaymentTask implements Runnable {
    final DialogActivity owner;

    PaymentTask(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void run() {
        // Runs on the thread that runs this task, not on the main thread.
        owner.signInGetJar();
    }
}
