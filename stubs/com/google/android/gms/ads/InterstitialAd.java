package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google's interstitial ad: there is no ad network here, so no ad ever loads. */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails inside loadAd; Google's SDK calls back later.
     */
    public final void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public final void show() {
        // no ad is ever loaded here, so there is nothing to show
    }
}
