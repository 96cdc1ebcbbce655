/*
 * Dispatches panel commands for FlashlightOpenService by the switch_state extra: either a toggle
 * of one switch, or a status re-send for all five. The Wi-Fi and ringer switches are fields of the
 * service, data and Bluetooth come from SwitchFactory by ids 18 and 10, and the torch is driven
 * through the service's torchSurface.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FlashlightReceiver extends BroadcastReceiver {

    final FlashlightOpenService owner;
    /**
     * Torch state as this receiver last set it; it starts off.
     */
    private boolean torchOn;

    FlashlightReceiver(FlashlightOpenService service) {
        owner = service;
    }

    // switch_state: 1 wifi, 2 mobile data, 3 ringer, 4 bluetooth, 5 flashlight, 0 all states
    @Override
    public final void onReceive(Context context, Intent intent) {
        SwitchFactory factory = SwitchFactory.getInstance();
        // A missing extra reads as -1 and falls through to the default case.
        switch (intent.getIntExtra("switch_state", -1)) {
        case 0:
            owner.wifiSwitch.sendStatus();
            factory.getSwitch(owner, 18).sendStatus();
            owner.ringerSwitch.sendStatus();
            factory.getSwitch(owner, 10).sendStatus();
            sendTorchStatus(context);
            break;
        case 1:
            owner.wifiSwitch.toggle();
            break;
        case 2:
            factory.getSwitch(owner, 18).toggle();
            break;
        case 3:
            owner.ringerSwitch.toggle();
            break;
        case 4:
            factory.getSwitch(owner, 10).toggle();
            break;
        case 5:
            if (torchOn) {
                owner.torchSurface.stopTorch();
                torchOn = false;
            } else {
                // The result of startTorch is kept, so a failed start leaves the reported status
                // off.
                torchOn = owner.torchSurface.startTorch();
            }
            sendTorchStatus(context);
            break;
        default:
            break;
        }
    }

    private void sendTorchStatus(Context context) {
        StatusBroadcast.send(context, "cjpchosen_flash_light_change", torchOn ? 1 : 0);
    }
}
