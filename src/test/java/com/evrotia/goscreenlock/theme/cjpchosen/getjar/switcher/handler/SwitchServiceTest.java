/*
 * Drives the switch service through broadcasts and through the two switch views under Robolectric,
 * then checks device state, drawable resources and the status broadcasts the service answers with.
 * setUp builds the same device before each test: normal ringer, wifi on, no Bluetooth support and
 * a camera flash. It also creates FlashlightOpenService, so every request() broadcast reaches its
 * receivers. Steps that post work are followed by idle(), which runs the main looper for 300 ms;
 * an assertion made before idle() sees only the immediate effect of a click.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowProcess;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.RingerSwitchView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.SwitchPanel2;

@RunWith(RobolectricTestRunner.class)
public class SwitchServiceTest {

    private Application app;
    private AudioManager audio;
    private ServiceController<FlashlightOpenService> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SwitchControllerTest.resetFactory();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // With Bluetooth unsupported, turning it on cannot succeed, which the panel test relies on
        // to see the Bluetooth icon fall back after a click.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        controller = Robolectric.buildService(FlashlightOpenService.class).create();
        // Nothing in the test environment creates the torch's surface, so surfaceCreated is called
        // by hand with the torch's own holder before any flashlight request.
        FlashTorchSurface torch = controller.get().torchSurface;
        torch.surfaceCreated(torch.getHolder());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Advances the main looper clock by 300 ms, running everything posted or delayed within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    private static int drawn(Drawable drawable) {
        // Views are compared by the resource id each drawable was loaded from, as recorded by
        // Robolectric's drawable shadow.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void request(int state) {
        // switch_state selects the service's action: in these tests 5 toggles the flashlight and 0
        // makes every switch report its status.
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.cjpchosen.getjar.switch");
        intent.putExtra("switch_state", state);
        app.sendBroadcast(intent);
        idle();
    }

    private int lastStatus(String action) {
        return SwitchControllerTest.lastStatus(app, action);
    }

    @Test
    public void panelTogglesThroughTheServiceAndUndoesAFailedChange() {
        SwitchPanel2 panel = new SwitchPanel2(activity);
        activity.setContentView(panel);
        idle();
        ImageView flashlight = (ImageView) panel.getChildAt(0);
        ImageView wifi = (ImageView) panel.getChildAt(1);
        ImageView bluetooth = (ImageView) panel.getChildAt(2);
        ImageView gprs = (ImageView) panel.getChildAt(3);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Mobile data starts in whatever state the shadow telephony manager gives, so the gprs
        // expectations are written relative to it.
        boolean dataOn = phone.isDataEnabled();
        assertEquals(R.drawable.wifi_on, drawn(wifi.getDrawable()));
        assertEquals(dataOn ? R.drawable.gprs_on : R.drawable.gprs_off, drawn(gprs.getDrawable()));

        wifi.performClick();
        gprs.performClick();
        flashlight.performClick();
        bluetooth.performClick();
        // This is checked before idle(): the Bluetooth icon shows on straight after the click, and
        // only after idle() does the failed change put it back to off.
        assertEquals(R.drawable.bluetooth_on, drawn(bluetooth.getDrawable()));
        idle();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        assertFalse(wifiManager.isWifiEnabled());
        assertEquals(!dataOn, phone.isDataEnabled());
        assertEquals(dataOn ? R.drawable.gprs_off : R.drawable.gprs_on, drawn(gprs.getDrawable()));
        assertEquals(R.drawable.flashlight_on, drawn(flashlight.getDrawable()));
        assertEquals(R.drawable.bluetooth_off, drawn(bluetooth.getDrawable()));
        // Wifi comes back on behind the panel: the service's status broadcast sets the icon
        wifiManager.setWifiEnabled(true);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle();
        assertEquals(R.drawable.wifi_on, drawn(wifi.getDrawable()));
        panel.destroy();
    }

    @Test
    public void ringerViewMutesThroughTheServiceAndFollowsTheRinger() {
        // A silent ringer is expected to show chosen_sound_on and a normal one chosen_sound_off.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        View ringer = new RingerSwitchView(activity);
        activity.setContentView(ringer);
        idle();
        assertEquals(R.drawable.chosen_sound_on, drawn(ringer.getBackground()));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // The ringer was changed behind the view, so the status request (state 0) is what updates
        // the icon here.
        request(0);
        assertEquals(R.drawable.chosen_sound_off, drawn(ringer.getBackground()));
        ringer.performClick();
        idle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.chosen_sound_on, drawn(ringer.getBackground()));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Here the system's ringer-change broadcast alone refreshes the icon, with no status
        // request.
        app.sendBroadcast(new Intent("android.media.RINGER_MODE_CHANGED"));
        idle();
        assertEquals(R.drawable.chosen_sound_off, drawn(ringer.getBackground()));
    }

    @Test
    public void serviceRoutesRequestsAndReleasesItsSwitchesOnDestroy() {
        // Two flashlight toggles in a row report 1 and then 0.
        request(5);
        assertEquals(1, lastStatus("cjpchosen_flash_light_change"));
        request(5);
        assertEquals(0, lastStatus("cjpchosen_flash_light_change"));
        // Clearing the log keeps the earlier flashlight statuses from being read as answers to the
        // status request that follows.
        shadowOf(app).clearBroadcastIntents();
        request(0);
        assertEquals(1, lastStatus("cjpchosen_switch_wifi_change"));
        assertEquals(1, lastStatus("cjpchosen_switch_ringer_change"));
        assertEquals(0, lastStatus("cjpchosen_switch_blue_tooth_change"));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(phone.isDataEnabled() ? 1 : 0, lastStatus("cjpchosen_switch_gprs_change"));
        assertEquals(0, lastStatus("cjpchosen_flash_light_change"));

        // Destroying the service is expected to kill the process and unregister its receivers, so
        // the ringer request and system broadcasts below must change nothing and send no status,
        // which lastStatus is expected to report as -1.
        controller.destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(app).clearBroadcastIntents();
        request(3);
        app.sendBroadcast(new Intent("android.media.RINGER_MODE_CHANGED"));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(-1, lastStatus("cjpchosen_switch_ringer_change"));
        assertEquals(-1, lastStatus("cjpchosen_switch_blue_tooth_change"));
    }
}
