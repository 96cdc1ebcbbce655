/*
 * Write-only holder for one forecast day; all values, including high and low, are stored as text
 * as given, with no getters, and stay null until set.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

public final class WeatherAttributes {
	private String day;
	private String date;
	private String condition;
	private String iconCode;
	private String high;
	private String low;
	private String wind;
	private String humidity;

	public final void setDay(String s) {
		this.day = s;
	}

	public final void setDate(String s) {
		this.date = s;
	}

	public final void setCondition(String s) {
		this.condition = s;
	}

	public final void setIconCode(String s) {
		this.iconCode = s;
	}

	public final void setHigh(String s) {
		this.high = s;
	}

	public final void setLow(String s) {
		this.low = s;
	}

	public final void setWind(String s) {
		this.wind = s;
	}

	public final void setHumidity(String s) {
		this.humidity = s;
	}
}
