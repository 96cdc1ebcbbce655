package com.getjar.sdk;

/** Stand-in for GetJar's price request: the base price in gold. */
public final class Pricing {
    private final int basePrice;

    public Pricing(int basePrice) {
        this.basePrice = basePrice;
    }

    public final int getBasePrice() {
        return basePrice;
    }
}
