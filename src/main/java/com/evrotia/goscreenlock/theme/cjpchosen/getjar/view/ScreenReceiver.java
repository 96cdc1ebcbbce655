package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered while the lock screen runs: the minute tick, a time change and the screen going off
 * refresh the clock.
 */
final class ScreenReceiver extends BroadcastReceiver {
	final WeatherLockView owner;

	ScreenReceiver(WeatherLockView view) {
		super();
		owner = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Every registered action gets the same refresh; the intent is not read.
		owner.refresh();
	}
}
