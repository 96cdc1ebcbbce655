/*
 * Lock-now switch through the device policy service, with LockScreenReceiver as the admin
 * component. Its status is 1 while that admin is active. toggle doesn't re-send the status
 * afterwards. Nothing is registered, so release has no work.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

final class LockScreenSwitch implements SwitchController {

    private Context context;
    private DevicePolicyManager policyManager;
    private ComponentName admin;

    public LockScreenSwitch(Context context) {
        this.context = context;
        policyManager = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The same component serves both as the admin that lockNow needs and as the one the
        // add-admin prompt names.
        admin = new ComponentName(context, LockScreenReceiver.class);
    }

    // Locks now when the device admin is enabled, else asks the user to enable it
    @Override
    public final void toggle() {
        if (policyManager.isAdminActive(admin)) {
            policyManager.lockNow();
        } else {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            // This extra tells the system prompt which admin component to enable.
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final void sendStatus() {
        StatusBroadcast.send(context, "cjpchosen_switch_lock_screen_change",
                policyManager.isAdminActive(admin) ? 1 : 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final int getId() {
        return 11;
    }
}
