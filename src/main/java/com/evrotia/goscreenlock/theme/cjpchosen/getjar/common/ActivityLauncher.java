package com.evrotia.goscreenlock.theme.cjpchosen.getjar.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.PreviewTheme;

import java.lang.ref.WeakReference;

/**
 * Opens activities from the lock screen and unlocks it through the locker's unlock broadcast.
 */
public final class ActivityLauncher {

    public static int displayWidth = 0;
    public static int displayHeight = 0;
    /**
     * A weak reference, so this static does not keep a finished host activity alive.
     */
    private static WeakReference host = null;

    /**
     * Activities are started from this activity while it is alive, so they need no new task.
     */
    public static void init(Activity activity) {
        host = new WeakReference(activity);
    }

    /**
     * A null name and intent only unlock; an intent is started first; "sms", "camera" and
     * "themepreview" open messages, the camera or the theme preview, then unlock.
     */
    public static void launch(Context context, String name, Intent intent) {
        // A given intent takes precedence over name.
        if (intent == null) {
            if ("sms".equals(name)) {
                // The selector intent opens the default messaging app.
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_MESSAGING);
            } else if ("camera".equals(name)) {
                intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            } else if ("themepreview".equals(name)) {
                intent = new Intent(context, PreviewTheme.class);
            }
        }
        if (intent != null) {
            Activity activity = host == null ? null : (Activity) host.get();
            // Falls back to context when the host is gone or finishing.
            Context starter = activity != null && !activity.isFinishing() ? activity : context;
            if (!(starter instanceof Activity)) {
                // A context that is not an activity needs NEW_TASK, or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                starter.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("ActivityLauncher", "no activity for " + intent);
                // Returns before the unlock broadcast, so the screen stays locked when nothing can
                // open.
                return;
            }
        }
        // An unknown name with a null intent also reaches this point and only unlocks.
        context.sendBroadcast(new Intent("com.evrotia.goscreenlock.unlock"));
    }

    public static void onUnlockThreshold(Context context) {
        // 80 ms at the unlock threshold, 30 ms in the other overload.
        vibrate(context, 80L);
    }

    public static void vibrate(Context context) {
        vibrate(context, 30L);
    }

    private static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator service is skipped.
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
