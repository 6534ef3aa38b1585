/*
 * Lets an ad action be posted to run later, carrying the activity and a mode. When it runs, mode 0
 * creates the banner ad and any other mode value requests an interstitial ad.
 */
package app.glue;

import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

public final class ModeRunnable implements Runnable {
    public final int mode;
    public final FingerboardHDAndroid activity;

    public ModeRunnable(FingerboardHDAndroid activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FingerboardHDAndroid.createBannerAd(this.activity);
                return;
            default:
                FingerboardHDAndroid.requestInterstitialAd(this.activity);
                return;
        }
    }
}
