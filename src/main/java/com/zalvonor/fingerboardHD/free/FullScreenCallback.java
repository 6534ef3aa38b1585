/*
 * Full-screen event listener that InterstitialLoadCallback attaches to each loaded interstitial.
 * It clears interstitialAd once the ad shows, so showInterstitial cannot reuse it. Dismissal and
 * failure to show both call reloadAds(true) on the activity, reached through the owner.
 */
package com.zalvonor.fingerboardHD.free;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

final class FullScreenCallback extends FullScreenContentCallback {

    final InterstitialLoadCallback owner;

    FullScreenCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        owner.activity.reloadAds(true);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        owner.activity.reloadAds(true);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
