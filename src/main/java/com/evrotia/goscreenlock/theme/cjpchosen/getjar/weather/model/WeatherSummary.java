/*
 * Holds a summary of a city's weather. The temperature is kept as text, while high and low are
 * floats. Unset text holds "--", unset numbers hold -10000, and condition code and day index start
 * at 1. City, region and country stay null until set.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

public final class WeatherSummary {
	private String city;
	private String region;
	private String country;
	private String condition = "--";
	private String temperature = "--";
	private String icon = "--";
	private int conditionCode = 1;
	/**
	 * Both stay -10000F until set, so getHigh and getLow return that marker for a summary that was
	 * never filled.
	 */
	private float high = -10000F, low = -10000F;
	private String windText = "--";
	private int dayIndex = 1;
	private String updateTime = "--";
	private float pressure = -10000F;
	private int code = -10000;

	public final void setPressure(float p) {
		this.pressure = p;
	}

	public final void setDayIndex(int index) {
		this.dayIndex = index;
	}

	public final void setWindText(String text) {
		this.windText = text;
	}

	public final String getTemperature() {
		return this.temperature;
	}

	/**
	 * Stored as text exactly as given; no number parsing or unit handling happens here.
	 */
	public final void setTemperature(String t) {
		this.temperature = t;
	}

	public final void setIcon(String i) {
		this.icon = i;
	}

	public final int getConditionCode() {
		return this.conditionCode;
	}

	public final void setConditionCode(int code) {
		this.conditionCode = code;
	}

	public final float getHigh() {
		return this.high;
	}

	public final void setHigh(float t) {
		this.high = t;
	}

	public final float getLow() {
		return this.low;
	}

	public final void setLow(float t) {
		this.low = t;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setCity(String c) {
		this.city = c;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final void setCountry(String country) {
		this.country = country;
	}
}
