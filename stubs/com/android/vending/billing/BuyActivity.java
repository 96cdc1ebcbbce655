package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the app store's buy screen: answers at once, cancelled unless a test made the store sell. */
public final class BuyActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = BillingService.buy(this, getIntent().getStringExtra(BillingService.EXTRA_SKU));
        setResult(answer == null ? RESULT_CANCELED : RESULT_OK, answer);
        finish();
    }
}
