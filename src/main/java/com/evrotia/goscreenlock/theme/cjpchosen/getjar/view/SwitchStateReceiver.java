/*
 * Mirrors four toggle states (wifi, gprs, bluetooth, flashlight) into SwitchPanel2. For each
 * change action it sets the matching image and boolean flag. STATUS 1 means on; any other value,
 * including a missing key, which Bundle.getInt reads as 0, means off. A broadcast without extras,
 * an unknown action or a view that is still null changes nothing, and exceptions are ignored.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

final class SwitchStateReceiver extends BroadcastReceiver {

	final SwitchPanel2 owner;

	SwitchStateReceiver(SwitchPanel2 sp) {
		super();
		owner = sp;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.i("TEST", intent.getAction());

		Bundle bundle = intent.getExtras();
		try {
			if (bundle != null) {
				int res = bundle.getInt("STATUS");
				if (intent.getAction().equals("cjpchosen_switch_wifi_change")) {
					// The icon and its flag are updated together, so the flag is never set for a
					// view that does not exist.
					if (null != owner.wifiView) {
						if (1 == res) {
							owner.wifiView
									.setImageResource(R.drawable.wifi_on);
							owner.wifiOn = true;
						} else {
							owner.wifiView
									.setImageResource(R.drawable.wifi_off);
							owner.wifiOn = false;
						}
					}
				} else if (intent.getAction().equals(
						"cjpchosen_switch_gprs_change")) {
					if (null != owner.gprsView) {
						if (1 == res) {
							owner.gprsView.setImageResource(R.drawable.gprs_on);
							owner.gprsOn = true;
						} else {
							owner.gprsView
									.setImageResource(R.drawable.gprs_off);
							owner.gprsOn = false;
						}
					}
				} else if (intent.getAction().equals("cjpchosen_switch_blue_tooth_change")) {
					if (null != owner.bluetoothView) {
						if (1 == res) {
							owner.bluetoothView.setImageResource(R.drawable.bluetooth_on);
							owner.bluetoothOn = true;
						} else {
							owner.bluetoothView.setImageResource(R.drawable.bluetooth_off);
							owner.bluetoothOn = false;
						}
					}
				} else if (intent.getAction().equals("cjpchosen_flash_light_change")) {
					// The flashlight follows the same rule as the other three switches, keeping
					// image and flag in step.
					if (null != owner.flashlightView) {
						if (1 == res) {
							owner.flashlightView.setImageResource(R.drawable.flashlight_on);
							owner.flashlightOn = true;
						} else {
							owner.flashlightView.setImageResource(R.drawable.flashlight_off);
							owner.flashlightOn = false;
						}
					}
				}
			}
		} catch (Exception e) { /* ignore */ }
	}
}
