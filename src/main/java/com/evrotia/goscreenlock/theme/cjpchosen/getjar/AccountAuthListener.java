/*
 * Handles the end of GetJar sign-in: a signed-in user goes on to the owner's licence check,
 * otherwise the owner's busy state is cleared so another way can be chosen.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.getjar.sdk.listener.EnsureUserAuthListener;

/**
 * GetJar sign-in done: next the licence check, or back to the payment dialog.
 */
final class AccountAuthListener implements EnsureUserAuthListener {
    final DialogActivity owner;

    AccountAuthListener(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void userAuthCompleted(boolean signedIn) {
        // Kept on the owner so the logged sign-in time is lastTime minus startTime.
        owner.lastTime = System.currentTimeMillis();
        Logger.log("TEST", "signed in " + signedIn + " in " + (owner.lastTime - owner.startTime));
        if (signedIn) {
            owner.checkForLicenses();
        } else {
            owner.setBusy(false);
        }
    }
}
