/*
 * Tests LoadingScreen, reached by selecting the opening achieved board. The InterstitialAd stub's
 * static deliverAds decides whether an ad loads, and showCount counts the ads shown. reset()
 * clears deliverAds after each test.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loading the game's assets, with an interstitial asked for, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

    @After
    public void reset() {
        InterstitialAd.deliverAds = false;
    }

    /**
     * Selects the opening board at 0 XP and 25 coins; only 50 frames run, so the screen is still
     * loading.
     */
    private static void select() {
        BoardSelectScreen2Test.open(0, 25);
        Start.tap(590, 370);
        Start.frames(50);
        assertTrue(Start.screen() instanceof LoadingScreen);
    }

    @Test
    public void withNoAdTheAssetsLoadAndTheGameStarts() {
        select();
        Ride.waitFor(GameScreen.class);
        assertTrue(Start.screen() instanceof GameScreen);
        assertTrue(SceneManager.assets.isLoaded("data/tiledmap/map.tmx"));
    }

    @Test
    public void aShownAdHoldsTheLoadingUntilThePlayerComesBack() {
        InterstitialAd.deliverAds = true;
        int shown = InterstitialAd.showCount;
        select();
        // With ads delivered, one is shown and loading waits behind it.
        Start.frames(3000);
        assertEquals(shown + 1, InterstitialAd.showCount);
        assertTrue(Start.screen() instanceof LoadingScreen);
        // Pausing and stopping, then restarting and resuming the activity, stands for the player
        // returning from the ad, which lets loading go on.
        Start.controller.pause().stop();
        Start.controller.restart().start().resume();
        Ride.waitFor(GameScreen.class);
        assertTrue(Start.screen() instanceof GameScreen);
    }
}
