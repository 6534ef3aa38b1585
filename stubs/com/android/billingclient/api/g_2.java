// Stand-in for the Play Billing library's consume response listener.
package com.android.billingclient.api;

public interface g_2 {
    void a(k_2 billingResult, String purchaseToken);
}
