package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * A theme's saved GetJar price: priceToUse 0 takes relaPrice (localized by GetJar), else price.
 */
final class PriceInfo {
    /**
     * 0 selects relaPrice; any other value selects price.
     */
    final int priceToUse;
    final int price;
    final int relaPrice;

    PriceInfo(int priceToUse, int price, int relaPrice) {
        this.priceToUse = priceToUse;
        this.price = price;
        this.relaPrice = relaPrice;
    }
}
