/*
 * A toggle button for the ringer that reports clicks by broadcast and listens for state broadcasts
 * to correct its icon. The constructor registers a RingerStateReceiver, and destroy must
 * unregister it exactly once. After 200 ms a RingerRefreshTask sends state 0.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.common.ActivityLauncher;

public final class RingerSwitchView extends View implements View.OnClickListener,
		Destroyable {
	/**
	 * Local mirror of the ringer state, written both by onClick and by RingerStateReceiver.
	 */
	boolean muted = false;
	private BroadcastReceiver ringerReceiver;

	public RingerSwitchView(Context c) {
		super(c);
		Context ctx = getContext();

		IntentFilter i = new IntentFilter();
		i.addAction("cjpchosen_switch_ringer_change");
		ringerReceiver = new RingerStateReceiver(this);
		ctx.registerReceiver(ringerReceiver, i);

		setBackgroundResource(R.drawable.chosen_sound_off);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.scale(160),
				DisplayUtils.scale(60), Gravity.TOP | Gravity.RIGHT);
		params.rightMargin = DisplayUtils.scale(20);
		params.topMargin = DisplayUtils.scale(20);

		setLayoutParams(params);
		setOnClickListener(this);

		postDelayed(new RingerRefreshTask(this), 200);

	}

	/**
	 * Sends the given value under "switch_state" on the theme's switch action. In this view, 0
	 * comes from the delayed refresh task and 3 from a click.
	 */
	final void broadcastSwitchState(int state) {
		Intent i = new Intent("com.evrotia.goscreenlock.theme.cjpchosen.getjar.switch");
		Bundle args = new Bundle();
		args.putInt("switch_state", state);
		i.putExtras(args);
		getContext().sendBroadcast(i);
	}

	@Override
	public final void destroy() {
		getContext().unregisterReceiver(ringerReceiver);
	}

	@Override
	public final void onClick(View source) {
		broadcastSwitchState(3);
		// The icon flips at once, before any reply broadcast arrives. It vibrates only on the
		// change back to unmuted.
		muted = !muted;
		if (muted) {
			setBackgroundResource(R.drawable.chosen_sound_on);
		} else {
			ActivityLauncher.vibrate(getContext());
			setBackgroundResource(R.drawable.chosen_sound_off);
		}
	}
}
