package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The latest weather that WeatherService kept, in a private file.
 */
public final class WeatherLoader {
	private static final String FILE = "latest_weather";
	private final Context context;

	public WeatherLoader(Context context) {
		this.context = context;
	}

	/**
	 * Null when nothing was kept yet or the file can't be read.
	 */
	public final WeatherDataBean getLatestWeather() {
		try {
			// A missing file throws here and ends in the null below.
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(FILE));
			try {
				return (WeatherDataBean) in.readObject();
			} finally {
				// Closes even when the read or the cast fails.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Write failures pass to the caller.
	 */
	final void save(WeatherDataBean weather) throws IOException {
		// MODE_PRIVATE replaces any earlier file, so only the latest weather is kept.
		ObjectOutputStream out = new ObjectOutputStream(
				context.openFileOutput(FILE, Context.MODE_PRIVATE));
		try {
			out.writeObject(weather);
		} finally {
			out.close();
		}
	}
}
