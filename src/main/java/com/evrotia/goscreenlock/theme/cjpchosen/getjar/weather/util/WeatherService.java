/*
 * Fetches the weather for the current city or location and broadcasts the outcome. Each start
 * command calls refresh, which starts a FetchTask thread only when forced or when INTERVAL has
 * passed since the last good fetch. On that thread, fetch builds the request from query, downloads
 * it with read, and turns the JSON into a WeatherDataBean with parse and day. It then saves the
 * bean through WeatherLoader and broadcasts it. lastUpdate is shared between that thread and
 * refresh, and it moves only after a save, so a failed fetch leaves the next refresh free to try
 * again.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the current city's weather from the weather server off the main thread, keeps it for
 * WeatherLoader and broadcasts it; a failed fetch goes out with issucced false and a msg.
 */
public final class WeatherService extends Service {
	/**
	 * A refresh that isn't forced fetches only when this long has passed since the last good
	 * fetch.
	 */
	static final long INTERVAL = 30 * 60 * 1000L;
	/**
	 * Starting at 0 makes the first unforced refresh fetch, since the current time is far more
	 * than INTERVAL past the epoch. It is volatile because fetch writes it on a worker thread
	 * while refresh reads it on the main thread.
	 */
	private volatile long lastUpdate = 0;
	private BroadcastReceiver reflushReceiver;

	@Override
	public final IBinder onBind(Intent intent) {
		// Returning null means no client can bind, so the service is driven only by start commands
		// and the refresh broadcast.
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		reflushReceiver = new ReflushReceiver(this);
		// The registration made here must be matched by the unregister in onDestroy, or the
		// receiver outlives the service.
		registerReceiver(reflushReceiver, new IntentFilter(
				"com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherreflush"));
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		refresh(false);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public final void onDestroy() {
		unregisterReceiver(reflushReceiver);
		super.onDestroy();
	}

	final void refresh(boolean force) {
		// For example, if the last good fetch was 1,200,000 ms ago, that is less than 1,800,000,
		// so nothing runs. At 1,900,000 ms a new fetch starts.
		if (force || System.currentTimeMillis() - lastUpdate >= INTERVAL) {
			new Thread(new FetchTask(this)).start();
		}
	}

	/**
	 * Runs on FetchTask's thread.
	 */
	final void fetch() {
		Intent result = new Intent("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherdfilter");
		try {
			// A failure in query, read, parse or save all lands in the catch, leaving the saved
			// weather and lastUpdate untouched.
			WeatherDataBean weather = parse(read(TempUnitHelper.getServer(this) + query()));
			new WeatherLoader(this).save(weather);
			lastUpdate = System.currentTimeMillis();
			result.putExtra("issucced", true);
			result.putExtra("msg", "");
			result.putExtra("cityname", weather.mCityName);
			result.putExtra("type", weather.mWeatherType);
			result.putExtra("curr", weather.mWeatherCurrT);
			result.putExtra("high", weather.mWeatherHighT);
			result.putExtra("low", weather.mWeatherLowT);
			result.putExtra("preivew", weather.getWeatherPreByteArray());
		} catch (Exception e) {
			result.putExtra("issucced", false);
			// msg carries the exception's toString, which is its class name followed by any
			// message.
			result.putExtra("msg", String.valueOf(e));
		}
		sendBroadcast(result);
	}

	/**
	 * The last known location in automatic mode, else the current city's code.
	 */
	private String query() throws IOException {
		// Location mode 1 queries by coordinates, and every other mode queries by the current
		// city's id.
		if (TempUnitHelper.getLocationMode(this) == 1) {
			android.location.Location here = ((LocationManager) getSystemService(LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// getLastKnownLocation gives null when the network provider has no fix. Throwing here
			// turns that into fetch's failure broadcast.
			if (here == null) {
				throw new IOException("no known location");
			}
			return "?lat=" + here.getLatitude() + "&lon=" + here.getLongitude();
		}
		// The id is URL-encoded so that characters such as spaces or ampersands can't break the
		// query string.
		return "?city=" + URLEncoder.encode(TempUnitHelper.getCurrentCity(this).getCityId(), "UTF-8");
	}

	private static String read(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Each 15 s limit makes a stalled server end the thread with a timeout, and so a failure
		// broadcast, instead of a hang.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			// Any answer other than 200, redirects included, counts as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("weather server answered " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on failure alike, releasing the connection either way.
			conn.disconnect();
		}
	}

	/**
	 * The server's city: its id, name and days, today first.
	 */
	private static WeatherDataBean parse(String json) throws JSONException {
		JSONObject city = new JSONObject(json);
		JSONArray days = city.getJSONArray("days");
		// Today is the first element of days. An empty array makes getJSONObject throw, which
		// fetch reports as a failure.
		WeatherDataBean weather = day(days.getJSONObject(0));
		weather.mCityId = city.getString("id");
		weather.mCityName = city.getString("name");
		// The loop starts at 0, so the preview list repeats today as its first entry; three days
		// yield three preview entries.
		for (int i = 0; i < days.length(); i++) {
			weather.weaterThemePreList.add(day(days.getJSONObject(i)));
		}
		return weather;
	}

	private static WeatherDataBean day(JSONObject day) {
		WeatherDataBean weather = new WeatherDataBean();
		// A missing type becomes 0, and a missing or non-numeric temperature below becomes 10000.
		weather.mWeatherType = day.optInt("type");
		weather.mWeatherCurrT = (float) day.optDouble("curr", 10000);
		weather.mWeatherHighT = (float) day.optDouble("high", 10000);
		weather.mWeatherLowT = (float) day.optDouble("low", 10000);
		weather.weekDate = day.optString("week");
		return weather;
	}
}
