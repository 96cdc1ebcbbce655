/*
 * GPS switch whose status is whether the GPS provider is enabled. That status is re-sent on each
 * providers-changed broadcast through a StatusReceiver, which the constructor registers and
 * release unregisters. toggle only opens the system location settings.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

final class GpsSwitch implements SwitchController {

    private Context context;
    private LocationManager locationManager;
    private StatusReceiver receiver;

    public GpsSwitch(Context context) {
        this.context = context;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        receiver = new StatusReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(
                LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    // An app can't switch GPS itself: it opens the location settings
    @Override
    public final void toggle() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The new-task flag is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_gps_change",
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0);
    }

    @Override
    public final void release() {
        // The guard makes a repeated release a no-op.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        return 15;
    }
}
