/*
 * A horizontal row of four equal-width shortcut icons that launch the camera, SMS, system settings
 * or a calculator through ActivityLauncher. The constructor starts a CalculatorLookupTask thread
 * that fills calculatorIntent. onClick vibrates first when ScreenMetrics.vibrate is set, then
 * dispatches by comparing the clicked view's identity with each icon.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.DeviceTypes;

public final class ShortcutBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Written by the lookup thread and by the click fallback. Null means no calculator has been
	 * found yet, so the fallback builds one and caches it here for later clicks.
	 */
	Intent calculatorIntent;

	public ShortcutBar(Context c) {
		super(c);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		Context ctx = getContext();

		cameraIcon = new ImageView(ctx);
		cameraIcon.setImageResource(R.drawable.unlock_camera);
		cameraIcon.setOnClickListener(this);

		smsIcon = new ImageView(ctx);
		smsIcon.setImageResource(R.drawable.unlock_sms);
		smsIcon.setOnClickListener(this);

		settingsIcon = new ImageView(ctx);
		settingsIcon.setImageResource(R.drawable.unlock_setting);
		settingsIcon.setOnClickListener(this);

		calculatorIcon = new ImageView(ctx);
		calculatorIcon.setImageResource(R.drawable.unlock_cacul);
		calculatorIcon.setOnClickListener(this);

		// Call order sets the left-to-right order: camera, SMS, settings, calculator.
		addIconView(cameraIcon);
		addIconView(smsIcon);
		addIconView(settingsIcon);
		addIconView(calculatorIcon);

		(new Thread(new CalculatorLookupTask(this))).start();
	}

	/**
	 * Each icon is scale(103) square with weight 1, so extra row width is shared equally. A null
	 * icon is skipped.
	 */
	private void addIconView(ImageView icon) {
		if (icon != null) {
			int wh = DisplayUtils.scale(103);
			icon.setLayoutParams(new LayoutParams(wh, wh, 1));
			addView(icon);
		}
	}

	private ImageView calculatorIcon;
	private ImageView settingsIcon;
	private ImageView smsIcon;
	private ImageView cameraIcon;

	@Override
	public final void onClick(View source) {
		if (ScreenMetrics.vibrate) {
			ActivityLauncher.vibrate(getContext());
		}
		if (source == smsIcon) {
			ActivityLauncher.launch(getContext(), "sms", null);
		} else if (source == cameraIcon) {
			ActivityLauncher.launch(getContext(), "camera", null);
		} else if (source == calculatorIcon) {
			if (calculatorIntent != null) {
				Log.d("ddd", "136mCaculIntent = " + calculatorIntent);
				ActivityLauncher
						.launch(getContext(), null, calculatorIntent);
			} else {
				// The fallback names the stock calculator component explicitly. The check below
				// replaces the class name on Samsung devices and keeps the action, category and
				// flag.
				calculatorIntent = new Intent("android.intent.action.MAIN");
				calculatorIntent.addCategory("android.intent.category.LAUNCHER");
				calculatorIntent
						.setClassName("com.android.calculator2",
								"com.android.calculator2.Calculator");
				// A new task is needed to start an activity from a non-activity context.
				calculatorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (DeviceTypes.isSamsung()
						|| DeviceTypes.isSamsungVariant()) {
					calculatorIntent.setClassName(
							"com.sec.android.app.popupcalculator",
							"com.sec.android.app.popupcalculator.Calculator");
				}
				Log.d("ddd", "152mCaculIntent = " + calculatorIntent);
				ActivityLauncher.launch(getContext(), null,
						calculatorIntent);
			}

		} else if (source == settingsIcon) {
			// The settings shortcut is the only one built fresh on every click.
			Intent i = new Intent(Settings.ACTION_SETTINGS);
			ActivityLauncher.launch(getContext(), null, i);
		}
	}
}
