// Stand-in for the Play Billing library's consume params builder.
package com.android.billingclient.api;

public final class l_2 {
    private String purchaseToken;

    public void b(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public m_2 a() {
        return new m_2(purchaseToken);
    }
}
