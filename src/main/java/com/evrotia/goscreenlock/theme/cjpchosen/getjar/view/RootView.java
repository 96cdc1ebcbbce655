/*
 * Hosts the lock-screen content and relays lifecycle and monitor events to it through the static
 * ScreenMetrics fields. The caller must invoke onStart with a non-null bundle first, because that
 * is the only place the WeatherLockView is created. onMonitor and onResume use it without a null
 * check. Weather from the cache, the start bundle or monitor events is converted to the selected
 * unit and pushed to the content as a bundle with the keys cityname, type, curr, high, low and
 * unit. onDestroy undoes the receiver registration and the service starts.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ScreenConfig;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.BitmapUtils;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.TempUnitHelper;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherLoader;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherService;

import java.util.Locale;

public class RootView extends FrameLayout {

	/**
	 * Null until onStart runs with a non-null bundle.
	 */
	private WeatherLockView content;

	public RootView(Context c, AttributeSet a) {
		super(c, a);
		init(c);
	}

	public RootView(Context c) {
		super(c);
		init(c);
	}

	/**
	 * Registered during construction and unregistered only in onDestroy, so each RootView must be
	 * destroyed exactly once.
	 */
	private BroadcastReceiver weatherReceiver;

	private void init(Context c) {
		// Runs before anything else so that ScreenConfig.screenHeight is ready for child views
		// such as BatteryCircleView.
		ScreenConfig.init(c);
		weatherReceiver = new WeatherUpdateReceiver(this);
		IntentFilter i = new IntentFilter();
		i.addAction("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, i);
	}

	/**
	 * Every event, including an unrecognised type, is forwarded whole to setPreviewData after the
	 * matching ScreenMetrics field is updated.
	 */
	public void onMonitor(Bundle extra) {
		String type = extra.getString("type");
		if (type.equals("call")) {
			ScreenMetrics.callCount = extra.getInt("param");
		} else if (type.equals("sms")) {
			ScreenMetrics.smsCount = extra.getInt("param");
		} else if (type.equals("weather")) {
			handleWeather(extra);
		} else if (type.equals("batterystate")) {
			ScreenMetrics.batteryState = extra.getInt("param");
		} else if (type.equals("batterylevel")) {
			ScreenMetrics.batteryLevel = extra.getInt("param");
		}
		content.setPreviewData(extra);
	}

	/**
	 * With a null bundle nothing happens and content stays null.
	 */
	public void onStart(Bundle extra) {
		if (extra != null) {
			ScreenMetrics.displayDate = extra
					.getBoolean("isdisplaydate");
			ScreenMetrics.dateFormat = extra.getString("dateformat");
			ScreenMetrics.lockSound = extra
					.getBoolean("islocksound");
			ScreenMetrics.unlockSound = extra.getBoolean("isunlocksound");
			ScreenMetrics.vibrate = extra.getBoolean("isquake");
			ScreenMetrics.time24 = extra.getInt("istime24");
			ScreenMetrics.callCount = extra.getInt("call");
			ScreenMetrics.smsCount = extra.getInt("sms");
			ScreenMetrics.useFullHeight = extra.getBoolean("isfullscreen");
			ScreenMetrics.batteryState = extra.getInt("batterystate");
			ScreenMetrics.batteryLevel = extra.getInt("batterylevel");
			Log.d("ddd", "Constant.sIsfullscreen ="
					+ ScreenMetrics.useFullHeight);
			ScreenMetrics.updateScreenSize(getContext());
			boolean isWeatherServiceOpened = extra
					.getBoolean("isweatherserviceopened");
			content = new WeatherLockView(getContext());
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.TOP));
			WeatherDataBean latestWeather = null;
			// Cached weather is read only when the weather service is not already running.
			// Otherwise the start bundle itself carries the weather fields, which handleWeather
			// reads below.
			if (!isWeatherServiceOpened) {
				latestWeather = new WeatherLoader(getContext())
						.getLatestWeather();
			}
			if (latestWeather != null) {
				String cityName = latestWeather.getmCityName();
				int weatherId = latestWeather.getmWeatherType();
				float currentTemprature = latestWeather.getmWeatherCurrT();
				float highTemprature = latestWeather.getmWeatherHighT();
				float lowTemprature = latestWeather.getmWeatherLowT();
				String unit = "°F";
				int mode = TempUnitHelper.getTempUnit(getContext());
				// show Celsius when chosen, or by default outside English locales
				if (mode == 2
						|| (mode == 0 && !Locale
								.getDefault().getLanguage()
								.equalsIgnoreCase("en"))) {
					unit = "°C";
					// A mode other than 0 or 2 keeps Fahrenheit. The values here are treated as
					// Fahrenheit and converted only for Celsius.
					currentTemprature = TemperatureConverter
							.toCelsius(currentTemprature);
					highTemprature = TemperatureConverter.toCelsius(highTemprature);
					lowTemprature = TemperatureConverter.toCelsius(lowTemprature);
				}
				Log.e("iC--->>>", "curr =" + currentTemprature + "high = "
						+ highTemprature + " low = " + lowTemprature + "unit : "
						+ unit);
				Bundle params = new Bundle();
				// Only this cached path adds the success flag, an empty message and the optional
				// preview bytes; handleWeather sends none of them.
				params.putBoolean("issucced", true);
				params.putString("msg", "");
				params.putString("cityname", cityName);
				params.putInt("type", weatherId);
				params.putFloat("curr", currentTemprature);
				params.putFloat("high", highTemprature);
				params.putFloat("low", lowTemprature);
				params.putString("unit", unit);
				byte[] previewByteArray = latestWeather
						.getWeatherPreByteArray();
				if (previewByteArray != null) {
					params.putByteArray("preivew", previewByteArray);
				}
				boolean isLocationAuto = TempUnitHelper.getLocationMode(getContext()) == 1;
				boolean isLocationList = TempUnitHelper.getCityCount(getContext()) > 0;
				// only push cached weather that matches the current city setting
				if (!isLocationAuto) {
					// Manual location: the cache is pushed only when its city id equals the
					// current city's id, ignoring case.
					if (TempUnitHelper.getCurrentCity(getContext()).getCityId()
							.equalsIgnoreCase(latestWeather.getmCityId())) {
						pushToContent(params);
					}
				} else {
					// Automatic location: the cache is pushed only when no cities are saved.
					if (!isLocationList) {
						pushToContent(params);
					}
				}
			}
			// The service is started only here when it was not running, and FlashlightOpenService
			// is started on every onStart. Both are stopped in onDestroy. content.start runs last,
			// after any weather has been pushed.
			if (!isWeatherServiceOpened) {
				Intent i = new Intent();
				i.setClass(getContext(), WeatherService.class);
				getContext().startService(i);
			} else {
				handleWeather(extra);
			}
			Intent s = new Intent();
			s.setClass(getContext(), FlashlightOpenService.class);
			getContext().startService(s);
			content.start();
		}
	}

	public void onResume() {
		content.resume();
		ScreenMetrics.resumed = true;
	}
 
	/**
	 * Requests a non-forced weather refresh by broadcast and then pauses the content, which is
	 * null-checked here.
	 */
	public void onPause() {
		ScreenMetrics.resumed = false;
		reflushWeatherInfo(false);
		if (content != null) {
			content.pause();
		}
	}

	public void onStop() {
		ScreenMetrics.resumed = false;
	}

	/**
	 * Stops both services, then pauses before destroying the content, and releases the BitmapUtils
	 * singleton last.
	 */
	public void onDestroy() {
		getContext().unregisterReceiver(weatherReceiver);
		Intent i = new Intent();
		i.setClass(getContext(), WeatherService.class);
		getContext().stopService(i);
		Intent s = new Intent();
		s.setClass(getContext(), FlashlightOpenService.class);
		getContext().stopService(s);
		if (content != null) {
			content.pause();
			content.destroy();
		}

		BitmapUtils.getInstance().release();
	}

	/**
	 * Renames the incoming keys currtemperature, hightemperature and lowtemperature to curr, high
	 * and low, so the content receives the same keys as the cached path. Missing floats read as 0
	 * before conversion.
	 */
	private void handleWeather(Bundle extra) {
		String cityName = extra.getString("cityname");
		int weatherId = extra.getInt("weathertype");
		float currentTemprature = extra.getFloat("currtemperature");
		float highTemprature = extra.getFloat("hightemperature");
		float lowTemprature = extra.getFloat("lowtemperature");
		String unit = "°F";
		int mode = TempUnitHelper.getTempUnit(getContext());
		if (mode == 2
				|| (mode == 0 && !Locale
						.getDefault().getLanguage().equalsIgnoreCase("en"))) {
			currentTemprature = TemperatureConverter.toCelsius(currentTemprature);
			highTemprature = TemperatureConverter.toCelsius(highTemprature);
			lowTemprature = TemperatureConverter.toCelsius(lowTemprature);
			unit = "°C";
		}
		Bundle params = new Bundle();
		params.putString("cityname", cityName);
		params.putInt("type", weatherId);
		params.putFloat("curr", currentTemprature);
		params.putFloat("high", highTemprature);
		params.putFloat("low", lowTemprature);
		params.putString("unit", unit);

		pushToContent(params);
	}

	/**
	 * Drops the data while content does not yet exist, for example weather that arrives before
	 * onStart.
	 */
	final void pushToContent(Bundle extra) {
		if (content != null) {
			content.setWeatherData(extra);
		}
	}

	/**
	 * Broadcasts the refresh action with the force flag as its only extra.
	 */
	public void reflushWeatherInfo(boolean isForceReflush) {
		Intent i = new Intent("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherreflush");
		Bundle args = new Bundle();
		args.putBoolean("weather_isforce_reflush", isForceReflush);
		i.putExtras(args);
		getContext().sendBroadcast(i);
	}
}
