/*
 * Write-only holder of current conditions: each setter stores its value as given and there are no
 * getters. Until set, text fields stay null and the int fields stay 0.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

public final class CurrentConditions {
	private String condition;
	private String wind;
	private String humidity;
	private String pressure;
	private String visibility;
	/**
	 * Dew point, code and UV index are ints; the other readings are kept as text.
	 */
	private int dewPoint;
	private String sunrise;
	private String sunset;
	private int code;
	private String moonPhase;
	private int uvIndex;

	public final void setCondition(String condition) {
		this.condition = condition;
	}

	public final void setWind(String wind) {
		this.wind = wind;
	}

	public final void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public final void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public final void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public final void setDewPoint(int t) {
		this.dewPoint = t;
	}

	public final void setSunrise(String time) {
		this.sunrise = time;
	}

	public final void setSunset(String time) {
		this.sunset = time;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setMoonPhase(String phase) {
		this.moonPhase = phase;
	}

	public final void setUvIndex(int index) {
		this.uvIndex = index;
	}
}
