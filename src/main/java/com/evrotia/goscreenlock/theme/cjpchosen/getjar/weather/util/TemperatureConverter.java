/*
 * Converts Fahrenheit readings to Celsius in float arithmetic.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

public final class TemperatureConverter {

	/**
	 * °F to °C: 212 gives 100.
	 */
	public static float toCelsius(float fahrenheit) {
		// 32 °F gives 0.
		return (fahrenheit - 32) * 5 / 9;
	}
}
