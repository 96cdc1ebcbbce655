/*
 * Periodic callback that drives the clock refresh and the mascot's fade or hide.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public interface Tickable 
{
    void tick();
}
