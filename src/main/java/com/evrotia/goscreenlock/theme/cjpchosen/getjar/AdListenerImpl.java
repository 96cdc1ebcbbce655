/*
 * Shows the owner's interstitial ad as soon as the ads library reports it loaded.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial ad once it has loaded.
 */
final class AdListenerImpl extends AdListener {
    final DialogActivity owner;

    AdListenerImpl(DialogActivity da) {
        super();
        owner = da;
    }

    @Override
    public final void onAdLoaded() {
        // Skips showing when the owner holds no interstitial ad.
        if (owner.interstitialAd != null) {
            owner.interstitialAd.show();
        }
    }
}
