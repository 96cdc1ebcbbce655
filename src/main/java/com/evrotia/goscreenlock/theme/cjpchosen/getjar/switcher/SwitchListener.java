/*
 * Interface with no methods, used as the type of the listener held by SwitchBroacastReceiver.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher;

public abstract interface SwitchListener {

}
