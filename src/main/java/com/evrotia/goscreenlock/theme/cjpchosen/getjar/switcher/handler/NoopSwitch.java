/*
 * Placeholder switch with id 0: every call does nothing, and it never broadcasts a status.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

final class NoopSwitch implements SwitchController {

    @Override
    public final void toggle() {
    }

    @Override
    public final void sendStatus() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 0;
    }
}
