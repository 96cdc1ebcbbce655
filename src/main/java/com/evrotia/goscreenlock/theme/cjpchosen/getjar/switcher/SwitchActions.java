/*
 * Gathers the broadcast action strings used to report switch state changes; the airplane, timeout
 * and vibrate switches send their matching entries as string literals.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.switcher;

public final class SwitchActions {
    
    /**
     * Holds eighteen action names; their order here is not tied to the numeric switch ids that
     * SwitchFactory uses.
     */
    public static final String[] actions = {
        "cjpchosen_switch_wifi_change", 
        "cjpchosen_switch_gprs_change", 
        "cjpchosen_switch_gps_change", 
        "cjpchosen_switch_blue_tooth_change", 
        "cjpchosen_switch_airplane_change", 
        "cjpchosen_switch_auto_rotate_change", 
        "cjpchosen_switch_auto_sync_change", 
        "cjpchosen_switch_brightness_change", 
        "cjpchosen_switch_ringer_change", 
        "cjpchosen_switch_vibrate_change", 
        "cjpchosen_switch_timeout_change", 
        "cjpchosen_switch_lock_screen_change", 
        "cjpchosen_switch_battery_change", 
        "cjpchosen_switch_sd_mount_change", 
        "cjpchosen_switch_sd_volume_mount_change", 
        "cjpchosen_switch_wifi_ap_change", 
        "cjpchosen_haptic_feedback_change", 
        "cjpchosen_flash_light_change"
        };
}
