// Stand-in for the Play Billing library's product-details query params.
package com.android.billingclient.api;

import java.util.List;

public final class j_2 {
    final List<String> productIds;

    j_2(List<String> productIds) {
        this.productIds = productIds;
    }
}
