/*
 * Controls airplane mode through the system setting and reports it as a STATUS extra (1 for on, 0
 * for off) on the airplane-change broadcast. The constructor registers an AirplaneReceiver for the
 * platform's airplane-mode action. toggle writes the inverted setting and then sends that same
 * platform action, and release unregisters the receiver. SwitchFactory caches each instance under
 * id 19.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

final class AirplaneSwitch implements SwitchController {

    private Context context;
    private BroadcastReceiver receiver;

    // Broadcasts the current airplane mode status through the given context
    static void broadcastStatus(AirplaneSwitch airplaneSwitch, Context context) {
        Intent intent = new Intent("cjpchosen_switch_airplane_change");
        if (airplaneSwitch.isAirplaneModeOn()) {
            intent.putExtra("STATUS", 1);
        } else {
            intent.putExtra("STATUS", 0);
        }
        context.sendBroadcast(intent);
    }

    public AirplaneSwitch(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
        receiver = new AirplaneReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    final boolean isAirplaneModeOn() {
        // When the setting is missing, the default of 0 makes this report off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }

    @Override
    public final void toggle() {
        // The current state is read before the write, so both the stored value and the state extra
        // carry the inverse of it.
        boolean on = isAirplaneModeOn();
        Settings.System.putInt(this.context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, !on ? 1 : 0);
        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
        // The boolean state extra carries the new mode: true means airplane mode is now on.
        intent.putExtra("state", !on);
        context.sendBroadcast(intent);
    }

    @Override
    public final void sendStatus() {
        Intent intent = new Intent("cjpchosen_switch_airplane_change");
        if (isAirplaneModeOn()) {
            intent.putExtra("STATUS", 1);
        } else {
            intent.putExtra("STATUS", 0);
        }

        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // Nulling the receiver after unregistering makes a second call do nothing, where it would
        // otherwise throw.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        // Matches the factory's case 19, so the cache key equals the requested id and later
        // lookups return this instance.
        return 19;
    }
}
