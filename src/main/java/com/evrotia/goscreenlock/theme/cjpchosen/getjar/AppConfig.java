package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

/**
 * Build settings of the purchase screen. The keys and the token are placeholders: no real ones.
 */
final class AppConfig {
    /** The store's base64 public key that purchases are checked against (placeholder). */
    static final String BILLING_KEY = "BILLING_PUBLIC_KEY";
    /**
     * Tokens of the SponsorPay and Tapjoy ways, numbers 2 and 3 in PAYMENT_TYPES.
     */
    static final String SPONSORPAY_TOKEN = "SPONSORPAY_TOKEN";
    static final String TAPJOY_KEY = "TAPJOY_KEY";
    static final boolean DEBUG = false;
    static final boolean LOG_ENABLED = false;
    /** Ways listed in the payment dialog: 4 GetJar, 1 in-app billing, 2 SponsorPay, 3 Tapjoy. */
    static final String PAYMENT_TYPES = "4#1#2#3";

    private AppConfig() {
    }
}
