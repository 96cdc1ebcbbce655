/*
 * Declares one no-argument reset method for implementers.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public interface Resettable 
{
    void reset();
}
