package com.evrotia.goscreenlock.theme.cjpchosen.getjar.common;

import android.os.Build;

/**
 * Tells Samsung devices apart, whose calculator lives in another package.
 */
public final class DeviceTypes {

    /**
     * Matches the maker in any letter case, so "Samsung" and "SAMSUNG" both count.
     */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Builds that report another maker but carry a Samsung brand or model name.
     */
    public static boolean isSamsungVariant() {
        // Any one of the three tests is enough; the model prefixes are case-sensitive.
        return "samsung".equalsIgnoreCase(Build.BRAND) || Build.MODEL.startsWith("GT-")
                || Build.MODEL.startsWith("SM-");
    }
}
