// Stand-in for the outside weather server: answers GET /weather?city=CODE or
// /weather?lat=LAT&lon=LON with that city's weather (the nearest city for a location), read from
// the JSON data file that it is given: [{"id", "name", "lat", "lon", "days": [{"week", "type",
// "curr", "high", "low"}, ...]}, ...], °F, today first.
package weatherserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

public final class WeatherServer {
	final File data;
	private final HttpServer server;

	/**
	 * Listens on this machine; port 0 takes a free one.
	 */
	public WeatherServer(File data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/weather", new WeatherHandler(this));
		server.start();
	}

	public final int getPort() {
		return server.getAddress().getPort();
	}

	public final void stop() {
		server.stop(0);
	}
}
