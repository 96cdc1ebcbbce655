/*
 * Runs PreviewTheme on a 360 × 640 dp xhdpi screen and works the lock view it shows. setUp builds
 * the activity and keeps the RootView and its first child, the WeatherLockView, which the tests
 * touch. find searches a view tree depth first. press and lift send down, move and up events at x
 * 100, starting at y 1250 and moving up by the drag. vibrated asks the vibrator shadow. Receivers
 * registered before the activity are counted so the teardown test can prove the activity leaves
 * none of its own.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.AnimatedMascot;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.BatteryCircleView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.RingerSwitchView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.ShortcutBar;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.SwitchPanel;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.TimeWidget;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.WeatherLockView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.WeatherPreviewView;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.util.WeatherService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreviewThemeTest {
    private ActivityController<PreviewTheme> controller;
    private PreviewTheme activity;
    private RootView root;
    private WeatherLockView lock;
    private ShadowApplication app;
    private int manifestReceivers;

    @Before
    public void setUp() {
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Counting before setup separates manifest receivers from the ones the activity registers.
        manifestReceivers = app.getRegisteredReceivers().size();
        controller = Robolectric.buildActivity(PreviewTheme.class).setup();
        activity = controller.get();
        root = (RootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        lock = (WeatherLockView) root.getChildAt(0);
    }

    /**
     * Returns the first match in preorder, checking the view itself before its children, or null
     * when none matches.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int dy) {
        // At xhdpi, 640 dp is 1280 px, so y 1250 touches near the bottom of the screen.
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1250, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 1250 - dy, 0));
    }

    private void lift(int dy) {
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 1250 - dy, 0));
        // Idling runs the posted spring-back or unlock before the test checks the result.
        idle();
    }

    private boolean vibrated() {
        return shadowOf(activity.getSystemService(Vibrator.class)).isVibrating();
    }

    @Test
    public void previewShowsLockScreenClosesOnBackAndReleasesAll() {
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        for (Class type : new Class[] {TimeWidget.class, BatteryCircleView.class, SwitchPanel.class,
                WeatherPreviewView.class, RingerSwitchView.class}) {
            assertTrue(type.getName(), find(lock, type) != null);
        }
        assertEquals(View.VISIBLE, find(lock, WeatherPreviewView.class).getVisibility());
        // Started services come off a queue in order, so the weather service must start before the
        // flashlight service.
        assertEquals(WeatherService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(FlashlightOpenService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Matching the count taken in setUp shows every receiver the activity registered was
        // unregistered.
        assertEquals(manifestReceivers, app.getRegisteredReceivers().size());
        assertEquals(WeatherService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(FlashlightOpenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void dragPastThresholdVibratesAndUnlocks() {
        // A 330 px drag unlocks while 300 px springs back, so the threshold lies between them.
        press(330);
        lift(330);
        assertTrue(vibrated());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortDragSpringsBackWithoutUnlocking() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lock.getLayoutParams();
        press(300);
        // The view follows the finger through its top margin: 300 px up gives -300.
        assertEquals(-300, lp.topMargin);
        lift(300);
        assertFalse(vibrated());
        assertEquals(0, lp.topMargin);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortcutsOpenAppsVibrateAndUnlock() {
        ShortcutBar bar = find(lock, ShortcutBar.class);
        // Child 0 opens the still-image camera and child 3 opens the calculator package. Both
        // vibrate, and finishing happens only after the looper idles.
        bar.getChildAt(0).performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, app.getNextStartedActivity().getAction());
        assertTrue(vibrated());
        bar.getChildAt(3).performClick();
        assertEquals("com.android.calculator2", app.getNextStartedActivity().getComponent().getPackageName());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mascotShownByHostPlaysOnClickThenOpensPreview() {
        Bundle b = new Bundle();
        b.putString("type", "themepreview");
        b.putInt("param", 1);
        // The host's monitor bundle, with type themepreview and param 1, is what makes the mascot
        // visible.
        root.onMonitor(b);
        AnimatedMascot mascot = find(lock, AnimatedMascot.class);
        assertEquals(View.VISIBLE, mascot.getVisibility());
        // The first click starts the mascot's animation, and the second opens a new PreviewTheme.
        mascot.performClick();
        assertTrue(((AnimationDrawable) mascot.getBackground()).isRunning());
        mascot.performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(PreviewTheme.class.getName(), next.getComponent().getClassName());

        // The new preview is up before the old one is destroyed; its settings page still draws.
        View screen = Robolectric.buildActivity(PreviewTheme.class, next).setup().get()
                .getWindow().getDecorView();
        // The old activity is destroyed only after the new one is set up, matching the order the
        // comment above describes.
        controller.pause().stop().destroy();
        SwitchPanel tabs = find(screen, SwitchPanel.class);
        // An up event at x 600 goes into the panel's first child, and the whole screen is then
        // drawn into a bitmap. The test passes if neither step throws.
        tabs.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 600, 10, 0));
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void forSearchIsDeclaredForTheLockerToStart() throws Exception {
        ActivityInfo info = activity.getPackageManager().getActivityInfo(
                new ComponentName(activity, ForSearch.class), 0);
        // The activity must be exported so another app can start it.
        assertTrue(info.exported);
        assertFalse(Robolectric.setupActivity(ForSearch.class).isFinishing());
    }
}
