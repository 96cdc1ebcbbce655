/*
 * Holds a fixed index, title and summary plus an entries list that is created on first request;
 * getEntries returns the same live list, so callers add to it directly.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

import java.util.ArrayList;

public final class ForecastGroup {
	private int index;
	private String title, summary;
	private ArrayList entries;

	public ForecastGroup(int index, String title, String summary) {
		this.index = index;
		this.title = title;
		this.summary = summary;
	}

	public final int getIndex() {
		return this.index;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final ArrayList getEntries() {
		if (this.entries == null) {
			this.entries = new ArrayList();
		}
		return this.entries;
	}
}
