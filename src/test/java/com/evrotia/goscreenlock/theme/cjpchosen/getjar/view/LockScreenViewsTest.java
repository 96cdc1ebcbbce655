/*
 * Tests the lock screen's RootView and the views inside it, fed the way the host feeds them: a
 * start Bundle, lifecycle calls, and onMonitor bundles keyed by "type". setUp sets the local hour
 * to 15, the locale to US and the screen to 360x640 dp at xhdpi. It then starts and resumes a
 * RootView and keeps its first child, the WeatherLockView that each test searches with find().
 * Host settings land in static ScreenMetrics fields that the views read. Tests change those fields
 * or send broadcasts, then inspect texts, drawable ids, visibility, margins or drawn pixels.
 * tearDown puts back the time zone and locale captured when the class loaded.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import static com.evrotia.goscreenlock.theme.cjpchosen.getjar.PreviewThemeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockScreenViewsTest {
	/**
	 * Captured once at class load, before any test moves them, so tearDown restores the JVM
	 * defaults rather than another test's values.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();
	private static final Locale LOCALE = Locale.getDefault();
	private Application app;
	private RootView root;
	private WeatherLockView lock;
	private AudioManager audio;
	private int manifestReceivers;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		audio = app.getSystemService(AudioManager.class);
		// Counted before RootView registers anything, so the destroy check can compare against
		// receivers declared outside it.
		manifestReceivers = shadowOf(app).getRegisteredReceivers().size();
		setHour(15);
		Locale.setDefault(Locale.US);
		root = new RootView(app);
		Bundle b = new Bundle();
		// istime24 = 1 selects the 24-hour clock that the clock test compares with HH, and
		// dateformat is the pattern the date view must follow.
		b.putInt("istime24", 1);
		b.putString("dateformat", "yyyy-MM-dd");
		b.putBoolean("isfullscreen", true);
		b.putInt("batterylevel", 75);
		root.onStart(b);
		root.onResume();
		lock = (WeatherLockView) root.getChildAt(0);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(ZONE);
		Locale.setDefault(LOCALE);
	}

	private static void setHour(int hour) {
		// Shifts the default time zone so that local time reads the given hour: the offset is the
		// target hour minus the current UTC hour.
		int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Wraps the offset into GMT-12..GMT+14. At 02:xx UTC, setHour(15) gives +13 unchanged; at
		// 00:xx UTC it gives 15, which wraps to -9.
		offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * Collects every TextView's text under v, depth first in child order, so the clock's hour,
	 * minute and date come out at fixed indexes.
	 */
	private static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/**
	 * Builds one onMonitor call the way the host sends it: "type" names the value and "param"
	 * carries it.
	 */
	private void monitor(String type, int param) {
		Bundle b = new Bundle();
		b.putString("type", type);
		b.putInt("param", param);
		root.onMonitor(b);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws the view into a square ARGB bitmap of the given size so single pixels can be read; the
	 * battery tests run in native graphics mode to get real pixels.
	 */
	private static Bitmap draw(View v, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int res(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void hostCallsSetTheSharedStateAndReachTheViews() {
		// Set by root.onResume() in setUp.
		assertTrue(ScreenMetrics.resumed);
		monitor("call", 3);
		monitor("sms", 4);
		monitor("batterystate", 1);
		monitor("themepreview", 1);
		assertEquals(3, ScreenMetrics.callCount);
		assertEquals(4, ScreenMetrics.smsCount);
		assertEquals(1, ScreenMetrics.batteryState);
		assertEquals(View.VISIBLE, find(lock, AnimatedMascot.class).getVisibility());
		root.onPause();
		assertFalse(ScreenMetrics.resumed);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The last broadcast must be the non-forced weather refresh; passing true as the default
		// makes a missing extra fail the check.
		Intent reflush = sent.get(sent.size() - 1);
		assertEquals("com.evrotia.goscreenlock.theme.cjpchosen.getjar.weatherreflush", reflush.getAction());
		assertFalse(reflush.getBooleanExtra("weather_isforce_reflush", true));
		root.onResume();
		root.onStop();
		assertFalse(ScreenMetrics.resumed);
		root.onDestroy();
		// onDestroy must unregister every receiver RootView added, leaving the count taken before
		// it was built.
		assertEquals(manifestReceivers, shadowOf(app).getRegisteredReceivers().size());
	}

	@Test
	public void clockShowsTheTimeOnResumeAndOnEveryTick() {
		TimeWidget clock = find(lock, TimeWidget.class);
		List<String> t = texts(clock, new ArrayList<String>());
		assertEquals(now("HH:mm"), t.get(0) + ":" + t.get(1));
		setHour(17);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		t = texts(clock, new ArrayList<String>());
		assertEquals(now("HH"), t.get(0));
		// The date view's text starts with a space and follows the pattern from the start Bundle.
		assertEquals(" " + now("yyyy-MM-dd"), t.get(2));
	}

	@Test
	public void clockRulesTwelveHourDefaultDateAndWeekdaySlot() {
		TimeWidget clock = find(lock, TimeWidget.class);
		// Changing the static fields and calling refresh() applies new host settings without
		// restarting RootView; "default" is expected to give yyyy/MM/dd.
		ScreenMetrics.time24 = 0;
		ScreenMetrics.dateFormat = "default";
		clock.refresh();
		List<String> t = texts(clock, new ArrayList<String>());
		assertEquals(now("hh"), t.get(0));
		assertEquals(" " + now("yyyy/MM/dd"), t.get(2));
		// Calendar counts Sunday as 1, so adding 5 mod 7 puts Monday at slot 0 and Sunday at 6.
		// The weekday marker moves 60 px per slot plus 30: Wednesday (4) gives slot 2 and a margin
		// of 150.
		int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		assertEquals(day * 60 + 30, clock.weekdayParams.leftMargin);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void batteryArcFollowsTheHostLevel() {
		BatteryCircleView battery = find(lock, BatteryCircleView.class);
		// The first color is the filled arc and the second the bare track. At level 25 the
		// top-right point is filled and the bottom-right one is not, so the arc starts at the top
		// and runs clockwise; at 75 it reaches the bottom-left point.
		monitor("batterylevel", 25);
		Bitmap b = draw(battery, battery.size);
		assertEquals(0xff00ffa2, b.getPixel(165, 35));
		assertEquals(0xff2f2f2f, b.getPixel(165, 165));
		monitor("batterylevel", 75);
		assertEquals(0xff00ffa2, draw(battery, battery.size).getPixel(35, 165));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void batteryArcSweepsOnlyWhileCharging() {
		BatteryCircleView battery = find(lock, BatteryCircleView.class);
		monitor("batterylevel", 50);
		// At level 50 the bottom-left point lies past the filled part. It takes the arc color
		// after 60 draws only while charging (state 1); with state 0 it keeps the track color.
		for (int state = 0; state < 2; state++) {
			monitor("batterystate", state);
			Bitmap b = null;
			for (int i = 0; i < 60; i++) {
				b = draw(battery, battery.size);
			}
			assertEquals(state == 1 ? 0xff00ffa2 : 0xff2f2f2f, b.getPixel(35, 165));
		}
	}

	private SwitchPanel releaseOnTabBar(int x) {
		// Sends only an ACTION_UP to the tab bar at y 10, since the release alone picks the page.
		SwitchPanel panel = find(lock, SwitchPanel.class);
		((ViewGroup) panel.getChildAt(0)).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
		return panel;
	}

	@Test
	public void tabBarShowsThePageUnderTheReleasedFinger() {
		// The screen is 720 px wide (360 dp at xhdpi), so 360 falls in the middle third (music),
		// 600 in the right third (settings) and 100 in the left (weather).
		SwitchPanel panel = releaseOnTabBar(360);
		assertEquals(View.VISIBLE, panel.musicPanel.getVisibility());
		assertEquals(View.INVISIBLE, panel.weatherView.getVisibility());
		releaseOnTabBar(600);
		assertEquals(View.VISIBLE, panel.settingsPanel.getVisibility());
		assertEquals(View.INVISIBLE, panel.musicPanel.getVisibility());
		releaseOnTabBar(100);
		assertEquals(View.VISIBLE, panel.weatherView.getVisibility());
		assertEquals(View.INVISIBLE, panel.settingsIcon.getVisibility());
	}

	@Test
	public void tabBoundariesAtOneThirdAndTwoThirdsOfTheWidth() {
		// Probes the pixels around the thirds of 720 px, 240 and 480; a release at exactly 240
		// still picks the music page.
		assertEquals(View.VISIBLE, releaseOnTabBar(241).musicIcon.getVisibility());
		assertEquals(View.VISIBLE, releaseOnTabBar(240).musicIcon.getVisibility());
		assertEquals(View.VISIBLE, releaseOnTabBar(239).weatherIcon.getVisibility());
		assertEquals(View.VISIBLE, releaseOnTabBar(480).weatherIcon.getVisibility());
		assertEquals(View.VISIBLE, releaseOnTabBar(481).settingsIcon.getVisibility());
	}

	private List<String> showWeather(int unit) {
		// tempunit 0 picks the unit by locale, 1 forces Fahrenheit and 2 Celsius, as
		// weatherUnitBySettingElseByLocale checks.
		app.getSharedPreferences("weather_settings", 0).edit().putInt("tempunit", unit).commit();
		Bundle b = new Bundle();
		b.putString("type", "weather");
		b.putString("cityname", "Lyon");
		b.putInt("weathertype", 7);
		// Temperatures are given in Fahrenheit: 212 and 32 read as 100 and 0 in Celsius.
		b.putFloat("currtemperature", 212f);
		b.putFloat("hightemperature", 212f);
		b.putFloat("lowtemperature", 32f);
		root.onMonitor(b);
		return texts(find(lock, WeatherPreviewView.class), new ArrayList<String>());
	}

	@Test
	public void weatherCardShowsTheHostWeather() {
		List<String> t = showWeather(0);
		// The card shows city, condition, current temperature and the low～high range; a US locale
		// with unit 0 gives Fahrenheit.
		assertTrue(t.toString(), t.containsAll(Arrays.asList("Lyon", "Rainy", "212°F", "32～212°F")));
	}

	@Test
	public void weatherUnitBySettingElseByLocale() {
		assertTrue(showWeather(2).contains("100°C"));
		// Under a German locale unit 0 turns to Celsius, while an explicit unit 1 still gives
		// Fahrenheit.
		Locale.setDefault(Locale.GERMANY);
		assertTrue(showWeather(1).contains("212°F"));
		assertTrue(showWeather(0).contains("0～100°C"));
	}

	@Test
	public void musicButtonsSendMediaKeysAndFollowThePlayer() {
		MusicPanel music = find(lock, MusicPanel.class);
		ViewGroup buttons = (ViewGroup) music.getChildAt(1);
		// These are the key codes expected from the three buttons, left to right.
		int[] keys = {88, 85, 87};
		for (int i = 0; i < 3; i++) {
			shadowOf(app).clearBroadcastIntents();
			buttons.getChildAt(i).performClick();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			// Each click sends a pair of broadcasts, and the second must be the key release
			// carrying that button's code.
			assertEquals(2, sent.size());
			KeyEvent up = sent.get(1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			assertEquals(keys[i], up.getKeyCode());
			assertEquals(KeyEvent.ACTION_UP, up.getAction());
		}
		// After the clicks the middle button shows music_pause; a track-change broadcast then
		// switches it to music_play.
		assertEquals(R.drawable.music_pause, res((ImageView) buttons.getChildAt(1)));
		app.sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "Blue"));
		idle();
		assertEquals(R.drawable.music_play, res((ImageView) buttons.getChildAt(1)));
		MusicCoverView cover = find(music, MusicCoverView.class);
		// The cover is drawn first so that it takes the latest track before songName is read.
		draw(cover, 10);
		assertEquals("Blue", cover.songName);
	}

	@Test
	public void playerBroadcastsParsedPerPlayer() {
		MusicPanel music = find(lock, MusicPanel.class);
		Bundle track = new Bundle();
		track.putString("title", "Red");
		// Each player names the song under its own extra, either as a plain string or as "title"
		// inside a Bundle, and the panel must read every form.
		Intent[] sent = {
				new Intent("com.skysoft.kkbox.android.ACTION_PLAYER_WIDGET_UPDATE")
						.putExtra("com.skysoft.kkbox.android.EXTRA_SONG_NAME", "Green"),
				new Intent("com.maxmpz.audioplayer.TRACK_CHANGED").putExtra("track", track),
				new Intent("com.sds.android.ttpod.metachanged")
						.putExtra("com.sds.android.ttpod.bundle.mediaitem", track),
				new Intent("com.kugou.android.music.metachanged").putExtra("track", "Gold")};
		String[] titles = {"Green", "Red", "Red", "Gold"};
		for (int i = 0; i < sent.length; i++) {
			app.sendBroadcast(sent[i]);
			idle();
			assertEquals(titles[i], music.musicCenter.getMusicInfo().getSongName());
		}
		// A status broadcast with no extras clears the stored track info to null.
		app.sendBroadcast(new Intent("com.maxmpz.audioplayer.STATUS_CHANGED"));
		idle();
		assertNull(music.musicCenter.getMusicInfo());
	}

	@Test
	public void volumeTrackSetsTheVolumeAndTheThumbFollowsIt() {
		VolumeSlider slider = find(lock, VolumeSlider.class);
		View track = slider.getChildAt(0);
		// Touches the middle of the track, which starts at twice the padding; the volume is the
		// fraction along it times maxVolume, rounded. If maxVolume were 15, this gives (int)(7.5 +
		// 0.5) = 8.
		int x = slider.padding * 2 + slider.trackLength / 2;
		track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
		assertEquals((int) (slider.maxVolume * 0.5f + 0.5f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Moves far past either end clamp the volume to maxVolume and to 0.
		track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5000, 5, 0));
		assertEquals(slider.maxVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -50, 5, 0));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The volume is changed outside the slider; after a draw, the thumb is expected at
		// padding*2 + trackLength*volume/maxVolume.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		draw(track, 10);
		assertEquals(slider.padding * 2 + slider.trackLength * 5 / slider.maxVolume, slider.thumbX);
		// The high-volume icon sits past the track's end whatever the volume
		View high = new VolumeSlider(app).getChildAt(2);
		assertEquals(slider.padding * 4 + slider.trackLength,
				((ViewGroup.MarginLayoutParams) high.getLayoutParams()).leftMargin);
	}
}
