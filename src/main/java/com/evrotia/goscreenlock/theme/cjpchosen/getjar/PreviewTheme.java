/*
 * Shows a lock-screen preview. A RootView fills the window, receives fixed sample settings on each
 * start, and follows the activity through pause, resume and destroy. An UnlockReceiver listens for
 * the "com.evrotia.goscreenlock.unlock" broadcast from onCreate until onDestroy unregisters it.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.RootView;

public class PreviewTheme extends Activity {

    private BroadcastReceiver unlockReceiver = null;
    /**
     * Static and only ever set to true here, on KitKat or later; the value reaches RootView as
     * "isfullscreen".
     */
    public static boolean fullScreen = false;
    private RootView rootView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fullScreen = true;
        }

        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ActivityLauncher.init(this);

        rootView = new RootView(this);

        super.setContentView(rootView);

        unlockReceiver = new UnlockReceiver(this);

        IntentFilter it = new IntentFilter();
        it.addAction("com.evrotia.goscreenlock.unlock");
        this.registerReceiver(unlockReceiver, it);

    };

    @Override
    protected void onStart() {
        super.onStart();

        // The bundle is rebuilt on every start with fixed sample values: date shown, unlock sound
        // and vibration on, 12-hour time, 20 calls, 99 messages, battery state 1 at level 50.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isdisplaydate", true);
        bundle.putString("dateformat", "default");
        bundle.putBoolean("islocksound", false);
        bundle.putBoolean("isunlocksound", true);
        bundle.putBoolean("isquake", true);
        bundle.putInt("istime24", 0);
        bundle.putInt("call", 20);
        bundle.putInt("sms", 99);
        bundle.putInt("batterystate", 1);
        bundle.putInt("batterylevel", 50);

        bundle.putBoolean("isfullscreen", fullScreen);

        rootView.onStart(bundle);

    }

    @Override
    protected void onPause() {
        super.onPause();
        rootView.onPause();
    };

    @Override
    protected void onResume() {
        super.onResume();
        rootView.onResume();
    };

    @Override
    protected void onDestroy() {
        if (rootView != null) {
            rootView.onDestroy();
            rootView = null;
        }
        // Pairs with the registerReceiver in onCreate.
        this.unregisterReceiver(unlockReceiver);
        super.onDestroy();
    };

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }
}
