/*
 * Stop callback; AnimatedMascot uses it to halt its fade and frame animations.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public interface Stoppable 
{
    void stop();
}
