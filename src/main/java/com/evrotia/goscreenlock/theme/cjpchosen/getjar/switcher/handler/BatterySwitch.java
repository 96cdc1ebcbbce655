/*
 * Battery switch: a click opens the system battery usage screen, and the status is the charge
 * level in percent. The constructor registers a StatusReceiver for ACTION_BATTERY_CHANGED, so each
 * battery change re-broadcasts the level until release unregisters it.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class BatterySwitch implements SwitchController {

    private Context context;
    private StatusReceiver receiver;

    public BatterySwitch(Context context) {
        this.context = context;
        receiver = new StatusReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    // Opens the battery use screen
    @Override
    public final void toggle() {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // The new-task flag is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // STATUS is the battery level in percent
    @Override
    public final void sendStatus() {
        // Registering a null receiver for the sticky battery intent returns the last battery
        // intent without listening; it can be null.
        Intent battery = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        int level = 0;
        if (battery != null) {
            // Level scaled to percent: level 45 with scale 50 gives 90. A missing scale counts as
            // 100, a missing level as 0, and integer division truncates.
            level = battery.getIntExtra("level", 0) * 100
                    / battery.getIntExtra("scale", 100);
        }
        StatusBroadcast.send(context, "cjpchosen_switch_battery_change", level);
    }

    @Override
    public final void release() {
        // The null check makes a second release a no-op, since unregistering twice throws.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        return 12;
    }
}
