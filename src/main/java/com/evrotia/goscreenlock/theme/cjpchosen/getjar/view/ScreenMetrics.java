/*
 * Holds process-wide static settings and screen sizes that the lock screen views read while
 * building their layouts. updateScreenSize copies the display size into ActivityLauncher and into
 * screenWidth and screenHeight. The height has the status bar subtracted unless useFullHeight is
 * set. Views built before it runs see the 480 by 800 defaults.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;

import java.lang.reflect.Field;

public final class ScreenMetrics {
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static int statusBarHeight = 0;
	public static boolean displayDate = true;
	public static String dateFormat = "yyyy-MM-dd";
	public static boolean lockSound = false;
	public static boolean unlockSound = true;
	public static boolean vibrate = true;
	public static int time24 = 1;
	public static int callCount = 0;
	public static int smsCount = 0;
	public static boolean useFullHeight = false;
	public static int batteryState = 0;
	public static int batteryLevel = 50;
	public static boolean resumed = false;

	/**
	 * Looks up the platform's internal status_bar_height dimension by reflection and caches the
	 * result. If anything fails it prints the stack trace and returns the cached value, which
	 * stays 0 until one lookup succeeds.
	 */
	private static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0)
        	return statusBarHeight;
        try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			int id = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return statusBarHeight;
	}

	public static void updateScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		ActivityLauncher.displayWidth = dm.widthPixels;
		ActivityLauncher.displayHeight = dm.heightPixels;
		screenWidth = ActivityLauncher.displayWidth;
		if (useFullHeight) {
			screenHeight = ActivityLauncher.displayHeight;
		} else {
			screenHeight = ActivityLauncher.displayHeight - getStatusBarHeight(context);
		}
	}
}
