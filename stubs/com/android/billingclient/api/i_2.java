// Stand-in for the Play Billing library's billing flow params (the product to buy).
package com.android.billingclient.api;

public final class i_2 {
    final p_2 productDetails;

    i_2(p_2 productDetails) {
        this.productDetails = productDetails;
    }

    public static e_2 a() {
        return new e_2();
    }
}
