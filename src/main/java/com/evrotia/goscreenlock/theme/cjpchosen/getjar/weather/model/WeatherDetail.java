/*
 * Write-only holder of detailed readings, with no getters. Unset numbers hold -10000 and unset
 * text holds "--".
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

public final class WeatherDetail {
	private int humidity = -10000;
	private String visibility = "--";
	private float dewPoint = -10000F;
	private int windSpeed = -10000;
	private String windDir = "--";
	/**
	 * UV index and day length start at 1 rather than at the -10000 unset marker.
	 */
	private int uvIndex = 1;
	private String moonPhase = "--";
	private float pressure = -10000F;
	private int dayLength = 1;
	private int cloudCover = -10000;
	private String summary = "--";

	public final void setUvIndex(int uv) {
		this.uvIndex = uv;
	}

	public final void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setWindDir(String dir) {
		this.windDir = dir;
	}

	public final void setHumidity(int h) {
		this.humidity = h;
	}

	public final void setVisibility(String v) {
		this.visibility = v;
	}

	public final void setDewPoint(float t) {
		this.dewPoint = t;
	}

	public final void setWindSpeed(int speed) {
		this.windSpeed = speed;
	}

	public final void setDayLength(int length) {
		this.dayLength = length;
	}

	public final void setCloudCover(int c) {
		this.cloudCover = c;
	}
}
