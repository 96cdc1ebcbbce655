/*
 * Opens the GetJar rewards page once recommended prices arrive, at the recommended amount when it
 * is positive, else with the product given at construction.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import com.getjar.sdk.Product;
import com.getjar.sdk.RecommendedPrices;
import com.getjar.sdk.listener.RecommendedPricesReceiver;

/**
 * GetJar's recommended price arrived: the rewards page at that price, else at the product's.
 */
final class RecommendedPricesListener implements RecommendedPricesReceiver {
    final DialogActivity owner;
    private final Product product;

    RecommendedPricesListener(DialogActivity da, Product product) {
        super();
        owner = da;
        this.product = product;
    }

    @Override
    public final void recommendedPricesReceived(RecommendedPrices prices) {
        owner.setBusy(false);
        owner.recommendedPrices = prices;
        // A null answer counts as 0 and falls back to the constructor's product; a recommendation
        // of 120 instead sets owner.price to 120 and builds a new product at that price.
        int amount = prices == null ? 0 : prices.getRecommendedPrice(owner.pricing);
        if (amount > 0) {
            owner.price = amount;
            owner.launchRewardsPage(owner.createProduct(amount), 1);
        } else {
            owner.launchRewardsPage(product, 1);
        }
    }
}
