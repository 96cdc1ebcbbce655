/*
 * Wi-Fi switch over WifiManager. The constructor registers a StatusReceiver for Wi-Fi state
 * changes, so each change re-sends the 1 or 0 status. toggle only asks for the change, and a
 * refused request broadcasts the failed and clickable actions instead.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

final class WifiSwitch implements SwitchController {

    private Context context;
    private WifiManager wifiManager;
    private StatusReceiver receiver;
    /**
     * When true, release leaves the receiver registered.
     */
    private boolean shared;

    public WifiSwitch(Context context, boolean shared) {
        this.context = context;
        this.shared = shared;
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        receiver = new StatusReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(
                WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    private boolean isWifiOn() {
        int state = wifiManager.getWifiState();
        // ENABLING counts as on, so a click while Wi-Fi is turning on turns it off.
        return state == WifiManager.WIFI_STATE_ENABLED
                || state == WifiManager.WIFI_STATE_ENABLING;
    }

    @Override
    public final void toggle() {
        // setWifiEnabled returns false when the request is refused.
        if (!wifiManager.setWifiEnabled(!isWifiOn())) {
            StatusBroadcast.sendFailed(context, "cjpchosen_failed_wifi_change",
                    "cjpchosen_failed_wifi_clickable");
        }
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_wifi_change",
                isWifiOn() ? 1 : 0);
    }

    // A shared switch serves other holders too, so one holder's release leaves it listening
    @Override
    public final void release() {
        if (receiver != null && !shared) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        return 20;
    }
}
