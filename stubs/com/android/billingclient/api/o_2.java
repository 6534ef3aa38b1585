// Stand-in for the Play Billing library's purchase: the token to consume and the products bought.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    private final String purchaseToken;
    private final ArrayList<String> products = new ArrayList<>();

    o_2(String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        products.add(productId);
    }

    public String a() {
        return purchaseToken;
    }

    public List<String> b() {
        return products;
    }
}
