package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for SponsorPay's offer wall: no offer network here, so it closes at once with no reward. */
public final class OfferWallActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
