package com.getjar.sdk.listener;

import com.getjar.sdk.RecommendedPrices;

/** Stand-in for GetJar's localized price callback. */
public interface RecommendedPricesReceiver {
    void recommendedPricesReceived(RecommendedPrices prices);
}
