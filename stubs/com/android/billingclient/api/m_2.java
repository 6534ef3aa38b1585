// Stand-in for the Play Billing library's consume params (the purchase token to consume).
package com.android.billingclient.api;

public final class m_2 {
    final String purchaseToken;

    m_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static l_2 b() {
        return new l_2();
    }
}
