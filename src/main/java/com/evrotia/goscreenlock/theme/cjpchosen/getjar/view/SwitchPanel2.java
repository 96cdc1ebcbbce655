/*
 * Lays out a row of four equal-width square toggle icons: flashlight, wifi, bluetooth and gprs, in
 * that order from left to right. A tap broadcasts a switch request carrying an int code, then
 * flips the local on/off flag and swaps the icon at once. Construction registers three broadcast
 * receivers and posts a ViewRefreshTask 200 ms later. destroy must be called once to unregister
 * those receivers.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.SwitchActions;

public final class SwitchPanel2 extends LinearLayout implements
		View.OnClickListener, Destroyable {

	ImageView flashlightView, wifiView, gprsView, bluetoothView;
	/**
	 * Local on/off state, false at start to match the "off" images that are set first; onClick
	 * flips a flag whether or not the requested change succeeds.
	 */
	boolean wifiOn, gprsOn, bluetoothOn, flashlightOn;
	/**
	 * Kept in fields so destroy can unregister the same instances that were registered.
	 */
	private BroadcastReceiver switchActionReceiver, failedChangeReceiver,
			clickableReceiver;

	public SwitchPanel2(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);

		Context ctx = getContext();

		flashlightView = new ImageView(ctx);
		flashlightView.setImageResource(R.drawable.flashlight_off);
		// The flashlight gets a click listener only on devices with a camera flash; elsewhere its
		// icon is shown but tapping it does nothing.
		if  (getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			flashlightView.setOnClickListener(this);
		}

		gprsView = new ImageView(ctx);
		gprsView.setImageResource(R.drawable.gprs_off);
		gprsView.setOnClickListener(this);

		bluetoothView = new ImageView(ctx);
		bluetoothView.setImageResource(R.drawable.bluetooth_off);
		bluetoothView.setOnClickListener(this);

		wifiView = new ImageView(ctx);
		wifiView.setImageResource(R.drawable.wifi_off);
		wifiView.setOnClickListener(this);

		// The order of these calls, not the order of creation, sets the left-to-right order of the
		// icons.
		addSwitchView(flashlightView);
		addSwitchView(wifiView);
		addSwitchView(bluetoothView);
		addSwitchView(gprsView);

		this.postDelayed(new ViewRefreshTask(this), 200L);
		registerReceivers(getContext());
	}

	/**
	 * Each icon is scale(107) pixels square with weight 1, so extra row width is shared equally
	 * among the icons; a null view is skipped.
	 */
	private void addSwitchView(ImageView switchView) {
		if (switchView != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					DisplayUtils.scale(107), DisplayUtils.scale(107),
					1f);
			switchView.setLayoutParams(lp);
			addView(switchView);
		}
	}

	/**
	 * Broadcasts the request with the code in the "switch_state" extra; onClick uses 1 for wifi, 2
	 * for gprs, 4 for bluetooth and 5 for the flashlight.
	 */
	private void sendSwitchState(int type) {
		Intent intent = new Intent(
				"com.evrotia.goscreenlock.theme.cjpchosen.getjar.switch");
		Bundle bundle = new Bundle();
		bundle.putInt("switch_state", type);
		intent.putExtras(bundle);
		getContext().sendBroadcast(intent);
	}

	/**
	 * Asks the switch service to report the current state of every switch.
	 */
	static void refreshSwitches(SwitchPanel2 panel) {
		panel.sendSwitchState(0);
	}
	
	/**
	 * Three receivers, one per filter: switch actions taken from SwitchActions.actions, the four
	 * failed-change actions, and the four clickable actions. They are registered on the view's
	 * context, which destroy later unregisters from.
	 */
	private void registerReceivers(Context context) {
		IntentFilter intentFilter = new IntentFilter();

		for (String action : SwitchActions.actions) {
			intentFilter.addAction(action);
		}
		switchActionReceiver = new SwitchStateReceiver(this);
		context.registerReceiver(switchActionReceiver, intentFilter);

		IntentFilter intentFilter2 = new IntentFilter();

		intentFilter2.addAction("cjpchosen_failed_wifi_change");
		intentFilter2.addAction("cjpchosen_failed_apn_change");
		intentFilter2.addAction("cjpchosen_failed_bluth_change");
		intentFilter2.addAction("cjpchosen_failed_ring_change");
		failedChangeReceiver = new FailedChangeReceiver(this);
		context.registerReceiver(failedChangeReceiver, intentFilter2);

		IntentFilter intentFilter3 = new IntentFilter();

		intentFilter3.addAction("cjpchosen_failed_wifi_clickable");
		intentFilter3.addAction("cjpchosen_failed_apn_clickable");
		intentFilter3.addAction("cjpchosen_failed_bluth_clickable");
		intentFilter3.addAction("cjpchosen_failed_ring_clickable");
		clickableReceiver = new ClickableStateReceiver(this);
		context.registerReceiver(clickableReceiver, intentFilter3);

	}

	@Override
	public final void destroy() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so
		// destroy must run exactly once per construction.
		getContext().unregisterReceiver(switchActionReceiver);
		getContext().unregisterReceiver(failedChangeReceiver);
		getContext().unregisterReceiver(clickableReceiver);
	}

	@Override
	public final void onClick(View v) {
		// The request is sent before the flag flips, and the icon then shows the requested state
		// rather than a confirmed one.
		if (v == wifiView) {
			sendSwitchState(1);
			wifiOn = !wifiOn;
			if (wifiOn) {
				wifiView.setImageResource(R.drawable.wifi_on);

			} else {
				wifiView.setImageResource(R.drawable.wifi_off);
			}
		} else if (v == gprsView) {
			sendSwitchState(2);
			gprsOn = !gprsOn;
			if (gprsOn) {
				gprsView.setImageResource(R.drawable.gprs_on);
			} else {
				gprsView.setImageResource(R.drawable.gprs_off);

			}
		} else if (v == bluetoothView) {
			sendSwitchState(4);
			bluetoothOn = !bluetoothOn;
			if (bluetoothOn) {
				bluetoothView.setImageResource(R.drawable.bluetooth_on);

			} else {
				bluetoothView.setImageResource(R.drawable.bluetooth_off);

			}

		} else if (v == flashlightView) {
			sendSwitchState(5);
			flashlightOn = !flashlightOn;
			if (flashlightOn) {
				flashlightView.setImageResource(R.drawable.flashlight_on);

			} else {
				flashlightView.setImageResource(R.drawable.flashlight_off);

			}
		}
	}
}
