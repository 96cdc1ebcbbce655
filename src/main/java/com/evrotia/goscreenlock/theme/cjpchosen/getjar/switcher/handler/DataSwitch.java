/*
 * Mobile data switch through TelephonyManager: toggle flips the data-enabled flag and re-sends the
 * 1 or 0 status. Nothing is registered, so release does nothing.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.telephony.TelephonyManager;

final class DataSwitch implements SwitchController {

    private Context context;
    private TelephonyManager telephonyManager;

    public DataSwitch(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public final void toggle() {
        try {
            // A denied call throws SecurityException; the panel then gets the failed and clickable
            // actions, and no status is sent.
            telephonyManager.setDataEnabled(!telephonyManager.isDataEnabled());
        } catch (SecurityException e) {
            StatusBroadcast.sendFailed(context, "cjpchosen_failed_apn_change",
                    "cjpchosen_failed_apn_clickable");
            return;
        }
        sendStatus();
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_gprs_change",
                telephonyManager.isDataEnabled() ? 1 : 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 18;
    }
}
