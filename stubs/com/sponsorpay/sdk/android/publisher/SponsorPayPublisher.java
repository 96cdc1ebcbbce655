package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

/** Stand-in for SponsorPay's publisher SDK: a. gives the offer wall intent (no offer network here). */
public final class SponsorPayPublisher {
    public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.OFFER_WALL";

    private SponsorPayPublisher() {
    }

    public static Intent a(Context context, String userId, String token) {
        Intent intent = new Intent(ACTION_OFFER_WALL);
        intent.putExtra("user_id", userId);
        intent.putExtra("token", token);
        intent.putExtra("package", context.getPackageName());
        return intent;
    }
}
