// Stand-in for Firebase Analytics: nothing is sent anywhere; each screen event and the user id
// are recorded in memory, where tests can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context context;
    private final List<Bundle> screenEvents = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    // One instance per application, as the real library keeps.
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    // The screen_view event, with screen_name and screen_class.
    public synchronized void a(Bundle params) {
        screenEvents.add(new Bundle(params));
    }

    public synchronized void b(String userId) {
        this.userId = userId;
    }

    // Test hooks: what was recorded.
    public synchronized List<Bundle> getScreenEvents() {
        return new ArrayList<>(screenEvents);
    }

    public synchronized String getUserId() {
        return userId;
    }
}
