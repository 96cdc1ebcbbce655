package com.getjar.sdk;

import com.getjar.sdk.listener.RecommendedPricesReceiver;

import java.util.List;

/** Stand-in for GetJar's price localization (no pricing server): answers with the cart's base prices. */
public final class Localization {
    private final GetJarContext context;

    public Localization(GetJarContext context) {
        this.context = context;
    }

    public final void getRecommendedPricesAsync(List cart, RecommendedPricesReceiver listener) {
        listener.recommendedPricesReceived(new RecommendedPrices(cart));
    }
}
