/*
 * Plain holder of a place's text fields. The no-argument constructor leaves every field null, and
 * the six-argument constructor sets all of them except code.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

/**
 * Plain holder for a place; code is read back as getCityId(), and latitude has no setter.
 */
public final class Location {
	private String name;
	private String region;
	private String country;
	private String zone;
	private String latitude;
	private String longitude;
	private String code;

	/**
	 * The parameters take zone before country, unlike the field order, so callers must pass zone
	 * third.
	 */
	public Location(String name, String region, String zone, String country, String latitude, String longitude) {
		this.name = name;
		this.region = region;
		this.zone = zone;
		this.country = country;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public Location() {
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getRegion() {
		return this.region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getZone() {
		return this.zone;
	}

	public final void setZone(String zone) {
		this.zone = zone;
	}

	public final String getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Longitude can only be set through the six-argument constructor; an instance built with the
	 * no-argument constructor keeps it null.
	 */
	public final String getLongitude() {
		return this.longitude;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getCityId() {
		return this.code;
	}
}
