package com.tapjoy.sdk.android.publisher;

import android.content.Context;

/** Stand-in for Tapjoy's connection (no offer network here): a(..) connects, a() fetches the offers (none), b() shows them. */
public final class h {
    static Context context;
    static String appId;
    static int offers = -1;

    private h() {
    }

    public static void a(Context c, String id, String secretKey) {
        if (x.on) {
            context = c;
            appId = id;
        }
    }

    public static void a() {
        offers = context == null ? -1 : 0;
    }

    public static void b() {
        // the offer network is not here: there are never offers to show
    }
}
