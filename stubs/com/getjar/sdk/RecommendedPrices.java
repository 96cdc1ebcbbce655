package com.getjar.sdk;

import java.util.HashMap;
import java.util.List;

/** Stand-in for GetJar's localized prices: with no pricing server each price stays its base price. */
public final class RecommendedPrices {
    private final HashMap prices = new HashMap();

    RecommendedPrices(List cart) {
        for (Object o : cart) {
            prices.put(o, Integer.valueOf(((Pricing) o).getBasePrice()));
        }
    }

    public final int getRecommendedPrice(Pricing pricing) {
        Integer price = (Integer) prices.get(pricing);
        return price == null ? 0 : price.intValue();
    }
}
