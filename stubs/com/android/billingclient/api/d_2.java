// Stand-in for the Play Billing library's connection state listener (setup finished).
package com.android.billingclient.api;

public interface d_2 {
    void a(k_2 billingResult);
}
