package app.glue;

import com.android.billingclient.api.k_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.r_2;
import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import java.util.ArrayList;
import java.util.List;

public final class ListForwarder implements r_2, n_2 {

    public final FingerboardHDAndroid activity;

    public ListForwarder(FingerboardHDAndroid activity) {
        this.activity = activity;
    }

    /**
     * Passes the list on together with the activity captured at construction.
     */
    public final void updateList(ArrayList arrayList) {
        FingerboardHDAndroid.launchBillingFlow(this.activity, arrayList);
    }

    // The store's answer to a billing flow goes to the activity, which consumes the purchase.
    @Override
    public final void a(k_2 billingResult, List purchases) {
        FingerboardHDAndroid.onProductDetails(this.activity, billingResult, purchases);
    }

    // The product details found for the query start the billing flow.
    @Override
    public final void b(k_2 billingResult, List productDetails) {
        updateList(new ArrayList(productDetails));
    }
}
