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
        int i = 0;
        if (Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, i) == 1)
            i = 1;
        return i != 0;
    }

    @Override
    public final void toggle() {
        boolean flag = false;

        Context context = this.context;
        boolean result = isAirplaneModeOn();
        if (result) {
            flag = true;
        }
        Settings.System.putInt(this.context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, !flag ? 1 : 0);
        Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
        intent.putExtra("state", !flag);
        context.sendBroadcast(intent);
    }

    @Override
    public final void sendStatus() {
        Intent intent = new Intent("cjpchosen_switch_airplane_change");
        Context context = this.context;
        boolean result = isAirplaneModeOn();
        if (result) {
            intent.putExtra("STATUS", 1);
        } else {
            intent.putExtra("STATUS", 0);
        }

        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getId() {
        return 19;
    }
}
