/*
 * Runs the lock screen's weather path end to end against a local WeatherServer that answers from
 * the cities.json test resource. setUp writes the "weather_settings" preferences (location mode,
 * '#'-separated city ids, the current index and the server URL) and sets a last known network
 * location. A test shows the PreviewTheme activity and runs the WeatherService it requested. It
 * then waits for the service's result broadcasts and reads the card's texts and the weather cached
 * through WeatherLoader. Results arrive from another thread, so awaitResults sleeps and idles the
 * main looper until they are seen.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.PreviewTheme;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.WeatherPreviewView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherLoader;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherService;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    private Application app;
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port, and getPort() gives back the one it chose.
        server = new WeatherServer(new File(getClass().getResource("/weather/cities.json").toURI()), 0);
        settings(0, "2151330", 0);
        app.getSharedPreferences("weather_settings", 0).edit()
                .putString("server", "http://localhost:" + server.getPort() + "/weather").commit();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // Location mode 1 looks up this fix; cachedWeatherShowsUnderTheCityRules expects it to
        // come back as Tokyo.
        here.setLatitude(36);
        here.setLongitude(139);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    @After
    public void tearDown() {
        server.stop();
        Locale.setDefault(Locale.US);
    }

    private void settings(int locationMode, String cities, int current) {
        app.getSharedPreferences("weather_settings", 0).edit().putInt("locationmode", locationMode)
                .putString("cities", cities).putInt("currentcity", current).commit();
    }

    private View showLocker() {
        return Robolectric.buildActivity(PreviewTheme.class).setup().get().getWindow().getDecorView();
    }

    /** Shows the locker, then starts the service that its RootView asked for. */
    private View startLocker() {
        View screen = showLocker();
        // Robolectric records started services without running them, so the recorded intent is
        // checked to name WeatherService and is then run here by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1);
        return screen;
    }

    private List<Intent> awaitResults(int count) throws InterruptedException {
        List<Intent> results = new ArrayList<Intent>();
        // Polls up to 60 rounds of 50 ms, about 3 seconds, rebuilding the list from every recorded
        // broadcast each round. It can return fewer than count, which the reflush test uses to
        // show that no extra fetch happened.
        for (int i = 0; i < 60 && results.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            results.clear();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (sent.getAction().endsWith("getjar.weatherdfilter")) {
                    results.add(sent);
                }
            }
        }
        // a broadcast from another thread is recorded before it is posted to its receivers
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    /** The texts of the weather card, or "" when the view holds none. */
    private static String card(View view) {
        // Inside the WeatherPreviewView every child's texts are joined with "|" after each;
        // outside it the search only goes deeper, so views beyond the card add nothing.
        boolean inCard = view instanceof WeatherPreviewView;
        String texts = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            texts += inCard ? texts(child) : card(child);
        }
        return texts;
    }

    private static String texts(View view) {
        String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    @Test
    public void fetchIsKeptAndReachesTheCard() throws Exception {
        View screen = startLocker();
        assertTrue(awaitResults(1).get(0).getBooleanExtra("issucced", false));
        assertEquals("Beijing|Sunny|50°F|41～68°F|Tue|46～59°F|Wed|32～50°F|Thu||", card(screen));
        // The successful fetch must also be cached under the configured city id.
        assertEquals("2151330", new WeatherLoader(app).getLatestWeather().getmCityId());
    }

    @Test
    public void failedFetchIsBroadcastAsFailed() throws Exception {
        // The server does not know this id and answers 404. The message must carry that status,
        // the card keeps its placeholder and nothing is cached.
        settings(0, "0000", 0);
        View screen = startLocker();
        Intent result = awaitResults(1).get(0);
        assertFalse(result.getBooleanExtra("issucced", true));
        assertTrue(result.getStringExtra("msg").contains("404"));
        assertTrue(card(screen).startsWith("Location|"));
        assertNull(new WeatherLoader(app).getLatestWeather());
    }

    @Test
    public void reflushFetchesWhenForcedElseAfterTheInterval() throws Exception {
        ActivityController<PreviewTheme> locker = Robolectric.buildActivity(PreviewTheme.class).setup();
        WeatherService service = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1).get();
        awaitResults(1);
        // Pausing sends a non-forced refresh, and the forced one sent next fetches at once. Asking
        // for 3 results and getting 2 shows the non-forced request fetched nothing within the
        // interval.
        locker.pause();
        app.sendBroadcast(new Intent("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherreflush")
                .putExtra("weather_isforce_reflush", true));
        assertEquals(2, awaitResults(3).size());
        // The last fetch is made half an hour older: the interval has passed
        Field lastUpdate = WeatherService.class.getDeclaredField("lastUpdate");
        lastUpdate.setAccessible(true);
        // Thirty minutes is 1,800,000 ms taken off the stored time of the last fetch.
        lastUpdate.setLong(service, lastUpdate.getLong(service) - 30 * 60 * 1000L);
        // The next pause sends a non-forced refresh again, which now fetches and makes a third
        // result.
        locker.resume().pause();
        assertEquals(3, awaitResults(4).size());
    }

    @Test
    public void cachedWeatherShowsUnderTheCityRules() throws Exception {
        // Location mode with no cities fetches by the fix and caches Tokyo. The card is then
        // expected to show it only for index 1 of the two-city list, or for location mode with an
        // empty list; the other two settings give the placeholder.
        settings(1, "", 0);
        startLocker();
        awaitResults(1);
        settings(0, "2151330#1850147", 1);
        assertTrue(card(showLocker()).startsWith("Tokyo|Rainy|61°F|55～64°F|"));
        settings(0, "2151330", 0);
        assertTrue(card(showLocker()).startsWith("Location|"));
        settings(1, "", 0);
        assertTrue(card(showLocker()).startsWith("Tokyo|"));
        settings(1, "2151330", 0);
        assertTrue(card(showLocker()).startsWith("Location|"));
    }

    private String cardInUnit(int unit) {
        app.getSharedPreferences("weather_settings", 0).edit().putInt("tempunit", unit).commit();
        return card(showLocker());
    }

    @Test
    public void temperaturesFollowTheUnitSettingAndLocale() throws Exception {
        startLocker();
        awaitResults(1);
        // 50°F is 10°C, and 41～68°F is 5～20°C.
        String fahrenheit = "Beijing|Sunny|50°F|41～68°F|Tue|46～59°F|Wed|32～50°F|Thu||";
        String celsius = "Beijing|Sunny|10°C|5～20°C|Tue|8～15°C|Wed|0～10°C|Thu||";
        // Units 1 and 2 override the locale, while 0 follows it: Celsius under Germany and
        // Fahrenheit under the US.
        Locale.setDefault(Locale.GERMANY);
        assertEquals(fahrenheit, cardInUnit(1));
        assertEquals(celsius, cardInUnit(2));
        assertEquals(celsius, cardInUnit(0));
        Locale.setDefault(Locale.US);
        assertEquals(fahrenheit, cardInUnit(0));
    }
}
