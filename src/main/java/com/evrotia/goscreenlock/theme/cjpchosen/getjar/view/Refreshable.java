/*
 * One-method contract; TimeWidget implements refresh by redrawing the current time.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public interface Refreshable 
{
    void refresh();
}
