package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;

/** Stand-in for SponsorPay's publisher SDK: a. gives the offer wall intent (no offer network here). */
public final class SponsorPayPublisher {
    private SponsorPayPublisher() {
    }

    public static Intent a(Context context, String userId, String token) {
        Intent intent = new Intent(context, OfferWallActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("token", token);
        intent.putExtra("package", context.getPackageName());
        return intent;
    }
}
