/*
 * Activity that copies the stored system screen brightness onto its own window as a 0-to-1
 * fraction, then hands off to a BrightnessHandler through a delayed message.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessSettingActivity extends Activity {
    
    private Handler handler ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int brightness = getScreenBrightness(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The setting is read as a 0 to 255 level; for example, 128 becomes 128 / 255.0 ≈ 0.502. A
        // missing setting gives 0, which becomes 0.0f.
        params.screenBrightness = brightness / 255.0f;
        getWindow().setAttributes(params);
        handler = new BrightnessHandler(this);
        // Posts message 1 to run 10 ms later, which gives the window attributes just set time to
        // apply first.
        handler.sendEmptyMessageDelayed(1, 10);
    }
    
    private static int getScreenBrightness(Context context) {
        int level = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            // The overload without a default throws SettingNotFoundException when the setting is
            // absent; the catch then leaves level at 0.
            level = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level;
    }
}
