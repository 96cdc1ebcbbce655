/*
 * Background service that owns the torch and a set of system switches. On creation it takes
 * several controllers from SwitchFactory and adds a 1x1 overlay window holding a
 * FlashTorchSurface, so a camera preview surface exists without being seen. It then listens for
 * one custom switch action through a FlashlightReceiver. On destruction it releases the receiver,
 * the switches and the torch in that order, and then ends its own process.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

public class FlashlightOpenService extends Service {
    
    /**
     * Static flag that onDestroy clears.
     */
    public static boolean running = false;

    SwitchController wifiSwitch;
    SwitchController hapticSwitch;
    SwitchController ringerSwitch;
    SwitchController gpsSwitch;
    SwitchController brightnessSwitch;

    BroadcastReceiver receiver;
    private WindowManager windowManager;

    WindowManager.LayoutParams overlayParams;
    
    FlashTorchSurface torchSurface = null;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Ids map to factory cases: 20 is Wi-Fi (non-shared), 21 is haptic, 5 is ringer, 15 is GPS
        // and 14 is brightness.
        wifiSwitch = SwitchFactory.getInstance().getSwitch(this, 20);
        hapticSwitch = SwitchFactory.getInstance().getSwitch(this, 21);
        
        ringerSwitch = SwitchFactory.getInstance().getSwitch(this, 5);
        gpsSwitch = SwitchFactory.getInstance().getSwitch(this, 15);
        brightnessSwitch = SwitchFactory.getInstance().getSwitch(this, 14);

        windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        torchSurface = new FlashTorchSurface(this);
        // The surface gets an opaque black background.
        torchSurface.setBackgroundColor(0xff000000);
        
        // 1x1 overlay window hosting the camera preview surface
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        overlayParams.format = PixelFormat.RGBA_8888;
        // A one-pixel window is enough to get the surface created, which FlashTorchSurface needs
        // before it can start a preview.
        overlayParams.width = 1;
        overlayParams.height = 1;
        overlayParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // Touches outside this window pass to windows behind it, and the window never takes key
        // focus, so it does not block the screen.
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(torchSurface, overlayParams);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrotia.goscreenlock.theme.cjpchosen.getjar.switch");
        receiver = new FlashlightReceiver(this);
        // The receiver is registered last, after the switches and the surface it works with
        // already exist.
        this.registerReceiver(receiver, filter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops switch commands from arriving while the controllers are being
        // released.
        this.unregisterReceiver(receiver);

        running = false;

        // Exceptions are swallowed. The first failure skips the remaining releases in this block,
        // but the torch cleanup and the process kill below still run.
        try {
            if (wifiSwitch != null) {
                wifiSwitch.release();
            }
            if (hapticSwitch != null) {
                hapticSwitch.release();
            }
            if (ringerSwitch != null) {
                ringerSwitch.release();
            }
            if (gpsSwitch != null) {
                gpsSwitch.release();
            }
            if (brightnessSwitch != null) {
                brightnessSwitch.release();
            }
            // FlashlightReceiver routes mobile data and bluetooth through the factory's switches
            SwitchFactory.getInstance().getSwitch(this, 18).release();
            // If a controller is not already cached, getSwitch builds one here only to release it
            // at once.
            SwitchFactory.getInstance().getSwitch(this, 10).release();
        } catch (Exception e) {
            
        }

        try {
            // The torch is stopped before the view is removed, so the flash is turned off and the
            // camera released while the surface is still valid.
            torchSurface.stopTorch();
            windowManager.removeView(torchSurface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        // Killing the process also discards static state, such as the SwitchFactory instance with
        // its cached controllers and the running flag.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
