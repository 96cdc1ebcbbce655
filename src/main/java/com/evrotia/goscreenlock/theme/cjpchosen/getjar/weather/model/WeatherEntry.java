/*
 * Weather list entry keyed by an int city code with a title and subtitle. ready starts false until
 * set. The hourly and daily lists are created on first request and returned live.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherEntry {
	private int cityCode;
	private String title, subtitle;
	private boolean ready;
	private ArrayList hourly, daily;

	public WeatherEntry(int code, String name, String address) {
		this.cityCode = code;
		this.title = name;
		this.subtitle = address;
	}

	public final boolean isReady() {
		return this.ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}

	public final int getCityCode() {
		return this.cityCode;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final ArrayList getDaily() {
		if (this.daily == null) {
			this.daily = new ArrayList();
		}
		return this.daily;
	}

	public final ArrayList getHourly() {
		if (this.hourly == null) {
			this.hourly = new ArrayList();
		}
		return this.hourly;
	}
}
