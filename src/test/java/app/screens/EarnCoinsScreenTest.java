package app.screens;

import static app.screens.CoinShopScreenTest.get;
import static app.screens.CoinShopScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;
import com.badlogic.gdx.backends.android.AndroidSound;
import render.BatchRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: the earn coins screen. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsScreenTest {

    @Test
    public void showsItsOffersAndBackPlaysTheTap() throws Exception {
        Start.toMenu();
        tap(480, 330);
        tap(760, 450);
        EarnCoinsScreen screen = (EarnCoinsScreen) Start.screen();
        // The background, the title, three offers (three sprites, amount, label), the back icon.
        assertEquals(18, ((BatchRenderer) get(screen, "batch")).spritesDrawn);
        AndroidSound tapSound = ((AndroidSound[]) get(SceneManager.settings, "sounds"))[0];
        int plays = tapSound.getPlayCount();
        Start.back();
        Start.frames(100);
        tap(64, 410);
        assertEquals(plays + 2, tapSound.getPlayCount());
        assertTrue(Start.screen() == screen);
    }
}
