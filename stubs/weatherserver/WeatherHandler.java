// Part of the weather server's stand-in: looks the asked city or location up in the data file.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;

final class WeatherHandler implements HttpHandler {
	final WeatherServer owner;

	WeatherHandler(WeatherServer server) {
		this.owner = server;
	}

	@Override
	public final void handle(HttpExchange exchange) throws IOException {
		int status = 404;
		String body = "no such place";
		try {
			HashMap query = new HashMap();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : (raw == null ? "" : raw).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			JSONArray cities = new JSONArray(new String(Files.readAllBytes(owner.data.toPath()), "UTF-8"));
			JSONObject found = null;
			double nearest = Double.MAX_VALUE;
			for (int i = 0; i < cities.length(); i++) {
				JSONObject city = cities.getJSONObject(i);
				if (query.containsKey("city")) {
					if (city.getString("id").equals(query.get("city"))) {
						found = city;
					}
				} else {
					double dLat = city.getDouble("lat") - Double.parseDouble((String) query.get("lat"));
					double dLon = city.getDouble("lon") - Double.parseDouble((String) query.get("lon"));
					if (dLat * dLat + dLon * dLon < nearest) {
						nearest = dLat * dLat + dLon * dLon;
						found = city;
					}
				}
			}
			if (found != null) {
				status = 200;
				body = found.toString();
			}
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
