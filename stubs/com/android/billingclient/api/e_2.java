// Stand-in for the Play Billing library's billing flow params builder.
package com.android.billingclient.api;

public final class e_2 {
    private p_2 productDetails;

    public void b(p_2 productDetails) {
        this.productDetails = productDetails;
    }

    public i_2 a() {
        return new i_2(productDetails);
    }
}
