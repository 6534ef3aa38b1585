/*
 * Setup listener given to the billing object in onCreate; its callback calls b() on the result it
 * receives and throws away the value.
 */
package com.zalvonor.fingerboardHD.free;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.k_2;

final class BillingSetupListener implements d_2 {

    final FingerboardHDAndroid activity;

    BillingSetupListener(FingerboardHDAndroid activity) {
        this.activity = activity;
    }

    @Override
    public final void a(k_2 billingResult) {
        billingResult.b();
    }
}
