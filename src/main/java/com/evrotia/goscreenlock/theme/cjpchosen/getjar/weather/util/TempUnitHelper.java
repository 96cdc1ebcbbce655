package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.Location;

/**
 * The weather settings: each key of the "weather_settings" preferences, else its shipped value in
 * res/values/weather.xml.
 */
public final class TempUnitHelper {

	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("weather_settings", Context.MODE_PRIVATE);
	}

	private static int getInt(Context c, String key, int id) {
		// A stored key wins; otherwise the shipped integer resource is used.
		return prefs(c).getInt(key, c.getResources().getInteger(id));
	}

	/**
	 * 0 by the locale, 1 °F, 2 °C.
	 */
	public static int getTempUnit(Context c) {
		return getInt(c, "tempunit", R.integer.weather_tempunit);
	}

	/**
	 * 1 is automatic: the weather of the last known location, else of the current city.
	 */
	public static int getLocationMode(Context c) {
		return getInt(c, "locationmode", R.integer.weather_locationmode);
	}

	private static String[] getCities(Context c) {
		String cities = prefs(c).getString("cities", c.getString(R.string.weather_cities));
		// Cities are codes joined by "#". An empty string gives no cities rather than one empty
		// entry, and trailing separators add none.
		return cities.length() == 0 ? new String[0] : cities.split("#");
	}

	public static int getCityCount(Context c) {
		return getCities(c).length;
	}

	/**
	 * The city at the current index of the list; its code is "" when the list lacks it.
	 */
	public static Location getCurrentCity(Context c) {
		String[] cities = getCities(c);
		int index = getInt(c, "currentcity", R.integer.weather_currentcity);
		Location city = new Location();
		// An index past the end, or any index when there are no cities, yields an empty code
		// instead of throwing.
		city.setCode(index < cities.length ? cities[index] : "");
		return city;
	}

	static String getServer(Context c) {
		// Falls back to the shipped server string when none is stored.
		return prefs(c).getString("server", c.getString(R.string.weather_server));
	}
}
