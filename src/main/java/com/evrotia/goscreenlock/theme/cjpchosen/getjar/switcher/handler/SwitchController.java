/*
 * Common contract of the panel switches: act on a click, report status, free resources and give an
 * id.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

public interface SwitchController {

    void toggle();

    void sendStatus();

    void release();

    int getId();
}
