/*
 * Device-admin receiver that adds nothing to the platform base class, so its default callbacks
 * apply.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher.handler;

import android.app.admin.DeviceAdminReceiver;

public class LockScreenReceiver extends DeviceAdminReceiver {
}
