// Stand-in for the Google Mobile Ads SDK's entry point: initialization completes at once (there
// are no adapters to start) and the listener hears of it on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    // Test hook: whether the SDK was started in this process, and a reset between tests.
    public static boolean isInitialized() {
        return initialized;
    }

    public static void reset() {
        initialized = false;
    }
}
