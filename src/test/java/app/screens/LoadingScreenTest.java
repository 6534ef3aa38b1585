package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: loading the game's assets, with an interstitial asked for, then the game screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenTest {

    @Test
    public void assetsLoadAnInterstitialIsAskedForThenTheGameStarts() throws Exception {
        BoardSelectScreen2Test.open(0, 25);
        int loads = InterstitialAd.loadCount;
        Start.tap(590, 370);
        Start.frames(50);
        assertTrue(Start.screen() instanceof LoadingScreen);
        for (int i = 0; i < 50 && !(Start.screen() instanceof GameScreen); i++) {
            Start.frames(100);
        }
        assertTrue(Start.screen() instanceof GameScreen);
        assertTrue(InterstitialAd.loadCount > loads);
        assertEquals(0, InterstitialAd.showCount);
        assertTrue(SceneManager.gameServices.isLoaded("data/tiledmap/map.tmx"));
        assertTrue(SceneManager.gameServices.isLoaded("data/rail.obj"));
    }
}
