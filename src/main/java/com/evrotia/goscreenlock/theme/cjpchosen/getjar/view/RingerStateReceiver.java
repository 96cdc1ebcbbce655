/*
 * Updates a RingerSwitchView from ringer-change broadcasts. STATUS 1 clears muted and shows the
 * sound_off drawable. Any other value marks it muted with sound_on, matching the pairing used by
 * the view's onClick.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.R;

final class RingerStateReceiver extends BroadcastReceiver {
	final RingerSwitchView owner;

	RingerStateReceiver(RingerSwitchView rsv) {
		super();
		owner = rsv;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.i("TEST", intent.getAction());
		Bundle bundle = intent.getExtras();
		try {

			if (bundle != null) {
				// Bundle.getInt returns 0 for a missing key, so a change broadcast without STATUS
				// takes the muted branch.
				int res = bundle.getInt("STATUS");

				if (intent.getAction().equals("cjpchosen_switch_ringer_change")) {
					if (1 == res) {
						owner.muted = false;
						owner.setBackgroundResource(R.drawable.chosen_sound_off);

					} else {
						owner.muted = true;
						owner.setBackgroundResource(R.drawable.chosen_sound_on);
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
