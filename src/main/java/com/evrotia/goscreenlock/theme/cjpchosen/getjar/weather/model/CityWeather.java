/*
 * Holds one city's weather in public volatile fields that any thread can read and replace. The
 * value -10000 marks an unset temperature and unset times, and the four lists start empty.
 * parseTimestamp turns a "yyyy/MM/dd HH:mm Z" string into milliseconds, or returns -10000 if
 * parsing fails.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CityWeather {
	public volatile String cityCode, cityName;
	public volatile WeatherStats currentWeather;
	public volatile List dailyForecasts, hourlyForecasts, alerts, details;
	public volatile int currentTemp = -10000;
	private String shortName, fullName;
	public volatile long timeStamp = 0, startTime, refTime = 0;

	public CityWeather(String code, String name) {
		this.cityCode = code;
		this.cityName = name;
		timeStamp = 0;
		startTime = -10000;
		refTime = -10000;
		this.currentWeather = new WeatherStats();
		dailyForecasts = new ArrayList();
		hourlyForecasts = new ArrayList();
		alerts = new ArrayList();
		details = new ArrayList();
	}

	public final void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public final void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public static long parseTimestamp(String ts) {
		SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");

		long timestamp = -10000;
		try {

			Date date = sdfInput.parse(ts);
			final Calendar calendar = Calendar.getInstance();

			int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
			int dstOffset = calendar.get(Calendar.DST_OFFSET);
			// Subtracts the device's zone and DST offset at the present moment, not at the parsed
			// date. For example, on a UTC+8 device with no DST, 28,800,000 ms is taken off.
			timestamp = date.getTime() - (zoneOffset + dstOffset);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timestamp;
	}
}
