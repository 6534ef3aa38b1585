package app.glue;

import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import java.util.ArrayList;

public final class ListForwarder {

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
}
