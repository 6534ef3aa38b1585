// Stand-in for the Play Billing library's product-details response listener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface n_2 {
    void a(k_2 billingResult, ArrayList productDetailsList);
}
