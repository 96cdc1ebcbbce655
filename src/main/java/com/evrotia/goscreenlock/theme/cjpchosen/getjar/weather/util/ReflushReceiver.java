package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the weather on the reflush broadcast: forced, or when the interval has passed.
 */
final class ReflushReceiver extends BroadcastReceiver {
	final WeatherService owner;

	ReflushReceiver(WeatherService service) {
		this.owner = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A missing extra means not forced, so refresh waits for the interval.
		owner.refresh(intent.getBooleanExtra("weather_isforce_reflush", false));
	}
}
