package com.getjar.sdk;

/** Stand-in for GetJar's product that a licence can be held for. */
public final class LicensableProduct extends Product {
    private final int iconId;
    private final License.LicenseScope scope;

    public LicensableProduct(String productId, String name, String description, int amount,
            int iconId, License.LicenseScope scope) {
        super(productId, name, description, amount);
        this.iconId = iconId;
        this.scope = scope;
    }
}
