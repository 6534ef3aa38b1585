// Stand-in for the Google Mobile Ads SDK's initialization status (no mediation adapters).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
