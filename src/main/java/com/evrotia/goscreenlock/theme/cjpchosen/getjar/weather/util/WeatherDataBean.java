package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city's weather, or one day of its forecast. Temperatures are °F; 10000 and over marks a
 * missing value. The forecast days (index 0 today) travel as bytes in the "preivew" extra.
 */
public final class WeatherDataBean implements Serializable {
	String mCityName, mCityId, weekDate;
	int mWeatherType;
	float mWeatherCurrT, mWeatherHighT, mWeatherLowT;
	/**
	 * Forecast days with index 0 for today. The list starts empty, and a failed read also leaves
	 * it empty.
	 */
	ArrayList weaterThemePreList = new ArrayList();

	public final String getmCityName() {
		return mCityName;
	}

	public final String getmCityId() {
		return mCityId;
	}

	/**
	 * 2 sunny, 3 and 4 cloudy, 5 snowy, 6 fog, 7 and 8 rainy.
	 */
	public final int getmWeatherType() {
		return mWeatherType;
	}

	public final float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public final float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public final float getmWeatherLowT() {
		return mWeatherLowT;
	}

	public final String getWeekDate() {
		return weekDate;
	}

	public final ArrayList getWeaterThemePreList() {
		return weaterThemePreList;
	}

	public final byte[] getWeatherPreByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Only the list is written; the bean's own fields are not in these bytes.
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(weaterThemePreList);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			// Null when writing fails, for instance when an element isn't Serializable.
			return null;
		}
	}

	/**
	 * Bytes that don't hold a forecast leave the list empty.
	 */
	public final void setWeatherPreByByteArray(byte[] bytes) {
		try {
			// Whatever the bytes hold is cast to ArrayList. Null bytes or another type fall into
			// the catch.
			weaterThemePreList = (ArrayList) new ObjectInputStream(
					new ByteArrayInputStream(bytes)).readObject();
		} catch (Exception e) {
			weaterThemePreList = new ArrayList();
		}
	}
}
