/*
 * Flips the owner's flag back for Wi-Fi, mobile data or Bluetooth and resets that icon from the
 * flag. Any other action, the clickable ones included, changes nothing.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

/**
 * A switch whose change failed gets back the flag and icon it had before the click.
 */
final class FailedChangeReceiver extends BroadcastReceiver {

	final SwitchPanel2 owner;

	FailedChangeReceiver(SwitchPanel2 sp) {
		super();
		owner = sp;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cjpchosen_failed_wifi_change")) {
			// This flips rather than reading the real state, so it assumes the panel flipped the
			// flag exactly once when the switch was clicked.
			owner.wifiOn = !owner.wifiOn;
			owner.wifiView.setImageResource(owner.wifiOn ? R.drawable.wifi_on
					: R.drawable.wifi_off);
		} else if (intent.getAction().equals("cjpchosen_failed_apn_change")) {
			owner.gprsOn = !owner.gprsOn;
			owner.gprsView.setImageResource(owner.gprsOn ? R.drawable.gprs_on
					: R.drawable.gprs_off);
		} else if (intent.getAction().equals("cjpchosen_failed_bluth_change")) {
			owner.bluetoothOn = !owner.bluetoothOn;
			owner.bluetoothView.setImageResource(owner.bluetoothOn ? R.drawable.bluetooth_on
					: R.drawable.bluetooth_off);
		}
	}
}
