/*
 * Receives the Mobile Ads SDK callback that fires when initialization completes, and does nothing
 * with the reported status.
 */
package app.glue;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCallback implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The status is ignored.
    }
}
