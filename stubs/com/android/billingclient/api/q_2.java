// Stand-in for the Play Billing library's product-details query builder.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    private final ArrayList<String> productIds = new ArrayList<>();

    public q_2(int unused) {
    }

    public void d(List<String> productIds) {
        this.productIds.addAll(productIds);
    }

    // The query asks for one-time (in-app) products.
    public void e() {
    }

    public j_2 a() {
        return new j_2(new ArrayList<>(productIds));
    }
}
