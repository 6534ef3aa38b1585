// Stand-in for the Play Billing library's client builder.
package com.android.billingclient.api;

public final class a_2 {
    private r_2 purchasesListener;

    public void c(r_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    // Pending purchases are accepted; the stand-in store never leaves one pending.
    public void b() {
    }

    public b_2 a() {
        return new b_2(purchasesListener);
    }
}
