// Stand-in for the Google Mobile Ads SDK's load error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    // The SDK's code for a request that found no ad to serve.
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
