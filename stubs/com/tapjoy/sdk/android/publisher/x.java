package com.tapjoy.sdk.android.publisher;

/** Stand-in for Tapjoy's SDK switch: a() turns the SDK on. */
public final class x {
    static boolean on;

    private x() {
    }

    public static void a() {
        on = true;
    }
}
