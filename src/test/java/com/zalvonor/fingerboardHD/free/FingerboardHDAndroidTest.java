/*
 * Robolectric tests that drive the app through Start taps and check its ad banner and the screen
 * names sent to FirebaseAnalytics. The banner counts as shown when the view with id 1001 exists.
 * settle polls that condition while frames run, because the activity's worker threads post the
 * banner later. The tests check that the banner shows on the menu and not on Directions, and that
 * a stored isPayer flag keeps the banner, the ads SDK and the analytics user id off. They also
 * check the order of the reported screen names.
 */
package com.zalvonor.fingerboardHD.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The banner each screen shows or hides and the screen names reported. */
@RunWith(RobolectricTestRunner.class)
public class FingerboardHDAndroidTest {

    @Before
    public void reset() {
        // Resets ads SDK initialization before each test, so isInitialized reflects only the
        // current test.
        MobileAds.reset();
    }

    /** Runs frames, giving the activity's worker threads time to post, until the condition holds. */
    private static boolean settle(BooleanSupplier done) throws InterruptedException {
        // Stops after at most 60 rounds of a 5 ms sleep and 16 frames, so a condition that never
        // holds ends the wait instead of hanging the test.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            Start.frames(16);
        }
        // The condition is checked again after the loop, so the result is right whether the loop
        // ended on the condition or on the round limit.
        return done.getAsBoolean();
    }

    private static void toMenuAndTap(float x, float y) {
        Start.toMenu();
        Start.tap(x, y);
        Start.frames(100);
    }

    private static boolean banner() {
        return Start.activity.findViewById(1001) != null;
    }

    @Test
    public void menuShowsTheBannerAndDirectionsHidesIt() throws InterruptedException {
        Start.launch("800x480");
        Start.frames(6000);
        Start.tap(400, 240);
        assertTrue(settle(FingerboardHDAndroidTest::banner));
        assertTrue(MobileAds.isInitialized());
        Start.back();
        Start.frames(1000);
        Start.tap(100, 330);
        assertTrue(settle(() -> !banner()));
        Start.back();
        assertTrue(settle(FingerboardHDAndroidTest::banner));
    }

    @Test
    public void adFreePlayersGetNoBannerAndNoAdsSdk() throws InterruptedException {
        // The preferences file is named after the activity's local class name. isPayer is
        // committed there before toMenuAndTap launches the activity.
        String prefs = Robolectric.buildActivity(FingerboardHDAndroid.class).get().getLocalClassName();
        RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().putBoolean("isPayer", true).commit();
        toMenuAndTap(100, 330);
        Start.back();
        assertFalse(settle(FingerboardHDAndroidTest::banner));
        assertFalse(MobileAds.isInitialized());
        assertTrue(((FingerboardHDAndroid) Start.activity).adManager.getBanners().isEmpty());
        // For a payer no analytics user id is set, while eachScreenReportsItsName expects one for
        // a non-payer.
        assertNull(FirebaseAnalytics.getInstance(Start.activity).getUserId());
    }

    @Test
    public void eachScreenReportsItsName() throws InterruptedException {
        toMenuAndTap(230, 260);
        Start.back();
        Start.frames(1000);
        Start.tap(100, 330);
        Start.frames(100);
        List<String> names = new ArrayList<>();
        for (Bundle b : FirebaseAnalytics.getInstance(Start.activity).getScreenEvents()) {
            names.add(b.getString("screen_name"));
        }
        // Intro and MainMenu come from launch. BuyCoins comes from the (230, 260) tap, MainMenu
        // again after back, and Directions from the (100, 330) tap.
        assertEquals(List.of("Intro", "MainMenu", "BuyCoins", "MainMenu", "Directions"), names);
        assertNotNull(FirebaseAnalytics.getInstance(Start.activity).getUserId());
    }
}
