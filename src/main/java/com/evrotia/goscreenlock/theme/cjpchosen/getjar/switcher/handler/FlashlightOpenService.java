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
    
    public static boolean running = false;

    SwitchController firstSwitch;
    SwitchController secondSwitch;
    SwitchController thirdSwitch;
    SwitchController fourthSwitch;
    SwitchController fifthSwitch;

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

        firstSwitch = SwitchFactory.getInstance().getSwitch(this, 20);
        secondSwitch = SwitchFactory.getInstance().getSwitch(this, 21);
        
        thirdSwitch = SwitchFactory.getInstance().getSwitch(this, 5);
        fourthSwitch = SwitchFactory.getInstance().getSwitch(this, 15);
        fifthSwitch = SwitchFactory.getInstance().getSwitch(this, 14);

        windowManager = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        torchSurface = new FlashTorchSurface(this);
        torchSurface.setBackgroundColor(0xff000000);
        
        // 1x1 overlay window hosting the camera preview surface
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        overlayParams.format = PixelFormat.RGBA_8888;
        overlayParams.width = 1;
        overlayParams.height = 1;
        overlayParams.gravity = Gravity.RIGHT | Gravity.TOP;
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.addView(torchSurface, overlayParams);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrotia.goscreenlock.theme.cjpchosen.getjar.switch");
        receiver = new FlashlightReceiver(this);
        this.registerReceiver(receiver, filter);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        this.unregisterReceiver(receiver);

        running = false;

        try {
            if (firstSwitch != null) {
                firstSwitch.release();
            }
            if (secondSwitch != null) {
                secondSwitch.release();
            }
            if (thirdSwitch != null) {
                thirdSwitch.release();
            }
            if (fourthSwitch != null) {
                fourthSwitch.release();
            }
            if (fifthSwitch != null) {
                fifthSwitch.release();
            }
            // FlashlightReceiver routes mobile data and bluetooth through the factory's switches
            SwitchFactory.getInstance().getSwitch(this, 18).release();
            SwitchFactory.getInstance().getSwitch(this, 10).release();
        } catch (Exception e) {
            
        }

        try {
            torchSurface.stopTorch();
            windowManager.removeView(torchSurface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
