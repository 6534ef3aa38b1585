/*
 * Receives the result of each interstitial load. On success it stores the ad on the activity and
 * attaches a FullScreenCallback, which reaches the activity through this object. On failure it
 * logs the message and nulls the field, so showInterstitial runs its task directly instead.
 */
package com.zalvonor.fingerboardHD.free;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    final FingerboardHDAndroid activity;

    InterstitialLoadCallback(FingerboardHDAndroid activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
        Log.d("TAG", "onAdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ffs", loadAdError.getMessage());
        activity.interstitialAd = null;
    }
}
