// Stand-in for the Play Billing library's billing result (response code of a store call).
package com.android.billingclient.api;

public final class k_2 {
    // Response codes as the store reports them.
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final int responseCode;

    public k_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
