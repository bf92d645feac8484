package com.txwy.passport.sdk.billing;

/**
 * Stand-in for the billing SDK's product details, which are not served.
 */
public class SkuDetails {
    private final String sku;
    private final String amount;
    private final String cur;

    public SkuDetails(String sku, String amount, String cur) {
        this.sku = sku;
        this.amount = amount;
        this.cur = cur;
    }

    public String getSku() {
        return sku;
    }

    public String getAmount() {
        return amount;
    }

    public String getCur() {
        return cur;
    }

    public String getDisplayPrice() {
        return cur + " " + amount;
    }
}
