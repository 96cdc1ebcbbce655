/*
 * Re-enables a SwitchPanel2 toggle view when a matching "failed … clickable" broadcast arrives.
 * Three actions map to the wifi, gprs and bluetooth views, and any other action is ignored.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClickableStateReceiver extends BroadcastReceiver {

	final SwitchPanel2 owner;

	ClickableStateReceiver(SwitchPanel2 sp) {
		super();
		owner = sp;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cjpchosen_failed_wifi_clickable")) {
			owner.wifiView.setClickable(true);
		} else if (intent.getAction()
				.equals("cjpchosen_failed_apn_clickable")) {
			owner.gprsView.setClickable(true);
		} else if (intent.getAction()
				.equals("cjpchosen_failed_bluth_clickable")) {
			owner.bluetoothView.setClickable(true);
		}
	}
}
