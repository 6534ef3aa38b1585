// Stand-in for the Play Billing library's product-details response listener.
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    void b(k_2 billingResult, List productDetails);
}
