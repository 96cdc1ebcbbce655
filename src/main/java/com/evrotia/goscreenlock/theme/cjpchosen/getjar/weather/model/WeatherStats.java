/*
 * Holds one period's weather figures. Unset numbers hold -10000, unset text holds "--", and level
 * and cycle start at 1. Only precipitation, humidity, level and feels-like can be read back; every
 * other field is write-only.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

public final class WeatherStats {

	private String title = "--";
	/**
	 * Level and cycle default to 1 rather than to the unset marker, so a reader cannot tell a
	 * default from a set value of 1.
	 */
	private int level = 1;
	private float feelsLike = -10000F;
	private int rank = -10000;
	private float precip = -10000F;
	private float humidity = -10000F;
	private float visibility = -10000F;
	private float windGust = -10000F;
	private float windSpeed = -10000F;
	private float windDir = -10000F;
	private String text = "--";
	private String iconName = "--";
	private int height = -10000;
	private float dewPoint = -10000F;
	private String source = "--";
	private String label = "--";
	private int cycle = 1;
	private float sunScore = -10000F;
	private float moonScore = -10000F;
	private int duration = -10000;
	private int endHour = -10000;
	private int startHour = -10000;
	private int slot = -10000;
	/**
	 * Minimum and maximum temperatures are whole numbers, unlike feelsLike and dewPoint, which are
	 * floats.
	 */
	private int tempMin = -10000;
	private int tempMax = -10000;
	/**
	 * Public and null until a caller assigns it; no setter or constructor fills it.
	 */
	public WeatherAttributes attributes;

	public WeatherStats() {

	}

	public final void setStartHour(int hour) {
		this.startHour = hour;
	}

	public final void setEndHour(int hour) {
		this.endHour = hour;
	}

	public final void setSlot(int slot) {
		this.slot = slot;
	}

	public final void setTempMin(int temp) {
		this.tempMin = temp;
	}

	public final void setTempMax(int temp) {
		this.tempMax = temp;
	}

	public final void setSunScore(float score) {
		this.sunScore = score;
	}

	public final void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public final void setDewPoint(float dewPoint) {
		this.dewPoint = dewPoint;
	}

	public final void setVisibility(float v) {
		this.visibility = v;
	}

	public final void setWindGust(float windGust) {
		this.windGust = windGust;
	}

	public final void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public final void setWindDir(float windDir) {
		this.windDir = windDir;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setIconName(String name) {
		this.iconName = name;
	}

	public final void setHeight(int h) {
		this.height = h;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setPrecip(float precip) {
		this.precip = precip;
	}

	/**
	 * Returns -10000F until set, so callers need to check for that marker before showing the
	 * value; the same holds for getHumidity and getFeelsLike.
	 */
	public final float getPrecip() {
		return this.precip;
	}

	public final void setHumidity(float humidity) {
		this.humidity = humidity;
	}

	public final float getHumidity() {
		return this.humidity;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns 1 until setLevel is called.
	 */
	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final float getFeelsLike() {
		return this.feelsLike;
	}

	public final void setFeelsLike(float t) {
		this.feelsLike = t;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setMoonScore(float score) {
		this.moonScore = score;
	}

	public final void setDuration(int d) {
		this.duration = d;
	}
}
