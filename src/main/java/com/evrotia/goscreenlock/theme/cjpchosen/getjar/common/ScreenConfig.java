package com.evrotia.goscreenlock.theme.cjpchosen.getjar.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.view.DisplayUtils;

/**
 * Display size read once before the lock screen's views are built; it also sets the scales that
 * DisplayUtils applies to the 720 by 1280 design.
 */
public final class ScreenConfig {

    /**
     * 1280 holds until init runs, which matches the design height that DisplayUtils scales from.
     */
    public static int screenHeight = 1280;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        // DisplayUtils reads the same metrics, so both stay in step after each call.
        DisplayUtils.init(dm);
    }
}
