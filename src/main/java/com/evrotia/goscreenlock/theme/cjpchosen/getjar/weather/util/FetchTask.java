package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util;

/**
 * Runs the service's fetch on its own thread.
 */
final class FetchTask implements Runnable {
	final WeatherService owner;

	FetchTask(WeatherService service) {
		this.owner = service;
	}

	@Override
	public final void run() {
		// Nothing here catches exceptions from fetch.
		owner.fetch();
	}
}
