/*
 * Bluetooth on/off switch over the default adapter. The constructor registers a StatusReceiver for
 * adapter state changes, so each change re-sends the 1 or 0 status. toggle only asks for the
 * change, and the state broadcast that follows drives the status update. When no change can start,
 * it broadcasts the failed and clickable actions instead.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;

final class BluetoothSwitch implements SwitchController {

    private Context context;
    private BluetoothAdapter adapter;
    private StatusReceiver receiver;

    public BluetoothSwitch(Context context) {
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
        receiver = new StatusReceiver(this);
        context.registerReceiver(receiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * TURNING_ON counts as on, so a click during power-up turns it off; no adapter means off.
     */
    private boolean isBluetoothOn() {
        if (adapter == null) {
            return false;
        }
        int state = adapter.getState();
        return state == BluetoothAdapter.STATE_ON
                || state == BluetoothAdapter.STATE_TURNING_ON;
    }

    @Override
    public final void toggle() {
        boolean changed = false;
        if (adapter != null) {
            // enable and disable return false when the change can't begin; with no adapter,
            // changed stays false as well.
            changed = isBluetoothOn() ? adapter.disable() : adapter.enable();
        }
        if (!changed) {
            StatusBroadcast.sendFailed(context, "cjpchosen_failed_bluth_change",
                    "cjpchosen_failed_bluth_clickable");
        }
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_blue_tooth_change",
                isBluetoothOn() ? 1 : 0);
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
        return 10;
    }
}
