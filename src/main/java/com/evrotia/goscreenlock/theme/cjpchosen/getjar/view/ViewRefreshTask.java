/*
 * Runnable that calls SwitchPanel2.refreshSwitches on its owner and ignores any exception.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

final class ViewRefreshTask implements Runnable {
	final SwitchPanel2 owner;
	ViewRefreshTask(SwitchPanel2 sp) {
		super();
		owner = sp;
	}

	@Override
	public final void run() {
		try {
			SwitchPanel2.refreshSwitches(owner);
		} catch (Exception e) { /* ignore */ }
	}

}
