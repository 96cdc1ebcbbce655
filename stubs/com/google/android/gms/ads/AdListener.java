package com.google.android.gms.ads;

/** Stand-in for Google's ad callbacks. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
