package com.getjar.sdk;

/** Stand-in for GetJar's product: an id and a price in gold. */
public class Product {
    private final String productId;
    private final String name;
    private final String description;
    private final int amount;

    public Product(String productId, String name, String description, int amount) {
        this.productId = productId;
        this.name = name;
        this.description = description;
        this.amount = amount;
    }

    public final String getProductId() {
        return productId;
    }

    public final int getAmount() {
        return amount;
    }
}
