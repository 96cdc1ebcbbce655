package com.getjar.sdk.utilities;

/** Stand-in for GetJar's string helper. */
public final class StringUtility {
    private StringUtility() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
