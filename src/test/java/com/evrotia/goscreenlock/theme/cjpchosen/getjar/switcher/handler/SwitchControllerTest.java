/*
 * Tests SwitchFactory's switches through their broadcasts: each switch reports its state as an int
 * STATUS extra on its own action. lastStatus drains the main looper and reads the newest such
 * broadcast. setUp clears the factory's static instance field by reflection, so each test gets a
 * fresh factory with no switch cached by an earlier test. RefusingTelephony makes setDataEnabled
 * throw a SecurityException from API 26 on, and it applies only where a test names it in @Config.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SwitchControllerTest {

    private Application app;
    private SwitchFactory factory;

    @Implements(TelephonyManager.class)
    public static class RefusingTelephony extends ShadowTelephonyManager {
        @Implementation(minSdk = 26)
        @Override
        public void setDataEnabled(boolean enabled) {
            throw new SecurityException("MODIFY_PHONE_STATE");
        }
    }

    /**
     * This relies on a private static field named instance, and the reset fails with
     * NoSuchFieldException if that field is renamed.
     */
    static void resetFactory() throws Exception {
        Field instance = SwitchFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Returns -1 when no broadcast with the action exists or when it lacks a STATUS extra.
     */
    static int lastStatus(Application app, String action) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("STATUS", -1);
            }
        }
        return -1;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetFactory();
        factory = SwitchFactory.getInstance();
    }

    private int lastStatus(String action) {
        return lastStatus(app, action);
    }

    private String nextStartedAction() {
        return shadowOf(app).getNextStartedActivity().getAction();
    }

    @Test
    public void factoryGivesEachIdItsSwitchAndTheNoopOtherwise() {
        // A null context yields the no-op with id 0 even for a known id such as 5.
        assertEquals(0, factory.getSwitch(null, 5).getId());
        for (int id = 1; id <= 22; id++) {
            // Ids 3, 4, 7, 8, 9, 13, 16 and 22 get the no-op, and the other 14 ids up to 22 keep
            // their own.
            boolean unknown = id == 3 || id == 4 || id == 7 || id == 8 || id == 9
                    || id == 13 || id == 16 || id == 22;
            assertEquals(unknown ? 0 : id, factory.getSwitch(app, id).getId());
        }
        // Switches are cached per id, and passing true as the third argument builds a new instance
        // instead.
        assertSame(factory.getSwitch(app, 20), factory.getSwitch(app, 20));
        assertNotSame(factory.getSwitch(app, 20), factory.getSwitch(app, 20, true));
    }

    @Test
    public void twoStateSwitchesFlipTheirSettingAndReportIt() {
        // The system's change broadcast, where the switch reports through its receiver
        Object[][] table = { { 20, "cjpchosen_switch_wifi_change", WifiManager.WIFI_STATE_CHANGED_ACTION },
                { 18, "cjpchosen_switch_gprs_change", null },
                { 10, "cjpchosen_switch_blue_tooth_change", BluetoothAdapter.ACTION_STATE_CHANGED },
                { 5, "cjpchosen_switch_ringer_change", "android.media.RINGER_MODE_CHANGED" },
                { 17, "cjpchosen_switch_auto_rotate_change", null },
                { 21, "cjpchosen_haptic_feedback_change", null } };
        for (Object[] row : table) {
            SwitchController c = factory.getSwitch(app, (Integer) row[0]);
            String action = (String) row[1];
            // Asking for status first gives the starting state, which must be 0 or 1. Two toggles
            // must then flip it and restore it; starting from 0, the expected sequence is 1 and
            // then 0.
            c.sendStatus();
            int before = lastStatus(action);
            assertTrue(action, before == 0 || before == 1);
            for (int expected : new int[] { 1 - before, before }) {
                c.toggle();
                if (row[2] != null) {
                    app.sendBroadcast(new Intent((String) row[2]));
                }
                assertEquals(action, expected, lastStatus(action));
            }
        }
    }

    @Test
    @Config(shadows = RefusingTelephony.class)
    public void refusedChangesAreReportedAsFailed() {
        // Wifi can't be modified, Bluetooth is unsupported and the telephony shadow refuses data
        // changes. Each toggle must then send exactly two broadcasts, a failed change and then a
        // failed clickable, and the first carries no extras.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiModifiable(false);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        String[][] table = { { "20", "wifi" }, { "18", "apn" }, { "10", "bluth" } };
        for (String[] row : table) {
            shadowOf(app).clearBroadcastIntents();
            factory.getSwitch(app, Integer.parseInt(row[0])).toggle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            assertEquals(2, sent.size());
            assertEquals("cjpchosen_failed_" + row[1] + "_change", sent.get(0).getAction());
            assertEquals("cjpchosen_failed_" + row[1] + "_clickable", sent.get(1).getAction());
            assertNull(sent.get(0).getExtras());
        }
    }

    @Test
    public void steppedSwitchesCycleThroughTheirLevels() {
        // Starting from normal, the sound switch steps through vibrate, silent and normal. It
        // reports 1 only in normal mode.
        SwitchController sound = factory.getSwitch(app, 1);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int[] modes = { AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT,
                AudioManager.RINGER_MODE_NORMAL };
        for (int i = 0; i < modes.length; i++) {
            sound.toggle();
            assertEquals(modes[i], audio.getRingerMode());
            assertEquals(i == 2 ? 1 : 0, lastStatus("cjpchosen_switch_ringer_change"));
        }
        // From brightness 20, the switch cycles through 102, 255 and 30, reporting 1, 2 and 0.
        // Each step also opens BrightnessSettingActivity.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
        SwitchController brightness = factory.getSwitch(app, 14);
        int[] levels = { 102, 255, 30 };
        for (int i = 0; i < levels.length; i++) {
            brightness.toggle();
            assertEquals(levels[i], Settings.System.getInt(app.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, -1));
            assertEquals((i + 1) % 3, lastStatus("cjpchosen_switch_brightness_change"));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(BrightnessSettingActivity.class.getName(),
                    started.getComponent().getClassName());
        }
        Activity activity = Robolectric.buildActivity(BrightnessSettingActivity.class).setup().get();
        // 30/255 is about 0.118 of full window brightness. The activity is expected to finish
        // within 10 ms of looper time.
        assertEquals(30 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenSwitchesOpenTheirPageOrLock() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Level 20 of scale 50 is reported as 20 × 100 / 50 = 40.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("level", 20);
        battery.putExtra("scale", 50);
        app.sendStickyBroadcast(battery);
        SwitchController gps = factory.getSwitch(app, 15);
        SwitchController power = factory.getSwitch(app, 12);
        SwitchController lock = factory.getSwitch(app, 11);
        gps.toggle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStartedAction());
        power.toggle();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, nextStartedAction());
        lock.toggle();
        // Without an active admin, the lock switch asks to add one and reports 0. Once
        // LockScreenReceiver is made an active admin, the next toggle locks the keyguard.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, nextStartedAction());
        gps.sendStatus();
        power.sendStatus();
        lock.sendStatus();
        assertEquals(1, lastStatus("cjpchosen_switch_gps_change"));
        assertEquals(40, lastStatus("cjpchosen_switch_battery_change"));
        assertEquals(0, lastStatus("cjpchosen_switch_lock_screen_change"));

        DevicePolicyManager policy = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(new ComponentName(app, LockScreenReceiver.class));
        lock.toggle();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void airplaneToggleReportsThroughItsReceiver() {
        factory.getSwitch(app, 19).toggle();
        assertEquals(1, lastStatus("cjpchosen_switch_airplane_change"));
    }
}
