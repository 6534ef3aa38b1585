// Stand-in for the Play Billing library's product details (one in-app product of the store).
package com.android.billingclient.api;

public final class p_2 {
    private final String productId;

    p_2(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
