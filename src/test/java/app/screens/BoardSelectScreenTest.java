/*
 * Tests the board prompt's three choices and the 4000 XP threshold for custom boards, plus a
 * 480x320 launch where the custom choice never opens the custom screen.
 */
package app.screens;

import static app.screens.CoinShopScreenTest.tap;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The board prompt. */
@RunWith(RobolectricTestRunner.class)
public class BoardSelectScreenTest {

    @Test
    public void promptLeadsToEachChoiceAndCustomBoardsNeed4000Xp() {
        Start.toMenu();
        Ride.toBoardPrompt(3999);
        // At 3999 XP the custom choice opens BoardSelectScreen instead of BoardCustomizeScreen.
        tap(210, 240);
        assertTrue(Start.screen() instanceof BoardSelectScreen);
        tap(64, 410);
        assertTrue(Start.screen() instanceof MainMenuScreen);
        // The menu needs frames to slide back in before the next prompt is opened.
        Start.frames(1000);
        Ride.toBoardPrompt(4000);
        tap(210, 240);
        assertTrue(Start.screen() instanceof BoardCustomizeScreen);
        Start.back();
        Start.frames(300);
        tap(560, 240);
        assertTrue(Start.screen() instanceof BoardSelectScreen2);
        Start.back();
        Start.frames(300);
        tap(760, 450);
        assertTrue(Start.screen() instanceof EarnCoinsScreen);
    }

    @Test
    public void smallScreensOfferNoCustomBoards() {
        // A 480x320 launch; 6000 frames let the intro finish before the tap opens the menu.
        Start.launch("480x320");
        Start.frames(6000);
        tap(240, 160);
        Start.back();
        Start.frames(1000);
        // XP is written and flushed straight into the profile, so the prompt sees 4000 XP.
        SceneManager.playerProfile.putInt(4000, "XP");
        SceneManager.playerProfile.flush();
        tap(288, 221);
        assertTrue(Start.screen() instanceof BoardSelectScreen);
        // The custom choice's spot at this size still leaves the prompt showing.
        tap(125, 160);
        assertTrue(Start.screen() instanceof BoardSelectScreen);
    }
}
