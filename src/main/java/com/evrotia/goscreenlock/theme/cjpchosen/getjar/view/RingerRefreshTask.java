/*
 * Posted 200 ms after a RingerSwitchView is built, it broadcasts switch state 0 and ignores any
 * exception.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

final class RingerRefreshTask implements Runnable {
	final RingerSwitchView owner;

	RingerRefreshTask(RingerSwitchView rsv) {
		super();
		owner = rsv;
	}

	@Override
	public final void run() {
		try {
			owner.broadcastSwitchState(0);
		} catch (Exception e) { /* ignore */ }
	}
}
