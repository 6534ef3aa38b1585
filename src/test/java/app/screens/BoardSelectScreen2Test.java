/*
 * Tests the achieved-boards screen. open() reaches it from the board prompt's right-hand choice
 * with a given XP and coin balance. The tests check that browsing wraps and the index is restored
 * on reopening, that a locked board does nothing, that a purchase deducts and saves coins, and
 * that a short balance offers the coin shop. reset() clears the static dialog flag between tests.
 */
package app.screens;

import static app.screens.CoinShopScreenTest.dialog;
import static app.screens.CoinShopScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.PlayerProfile;
import app.game.SceneManager;
import app.game.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The achieved boards: browsing, locked boards, buying with coins, select. */
@RunWith(RobolectricTestRunner.class)
public class BoardSelectScreen2Test {

    static BoardSelectScreen2 open(int xp, int coins) {
        Start.toMenu();
        SceneManager.playerProfile.setCoins(coins);
        Ride.toBoardPrompt(xp);
        tap(560, 240);
        return (BoardSelectScreen2) Start.screen();
    }

    @After
    public void reset() throws Exception {
        MessageDialog.showing = false;
    }

    @Test
    public void browsingWrapsBothWaysAndTheIndexIsKept() throws Exception {
        // At 0 XP, left from the opening board gives Shield and right from Shield gives
        // Fingerboard HD, so the list wraps.
        BoardSelectScreen2 screen = open(0, 25);
        tap(390, 230);
        assertEquals("Shield", screen.selectedBoard.name);
        tap(780, 230);
        assertEquals("Fingerboard HD", screen.selectedBoard.name);
        tap(390, 230);
        // Going left from Fingerboard HD stores index 8 for Shield.
        assertEquals(8, SceneManager.playerProfile.getInt(-1, "boardIndex"));
        // Shield is locked at 0 XP, so select shows no dialog and the screen stays.
        tap(590, 370);
        assertEquals(null, dialog());
        assertTrue(Start.screen() == screen);
        // Leaving and reopening shows Shield again, so the stored index is read back.
        Start.back();
        Start.frames(300);
        tap(560, 240);
        assertEquals("Shield", ((BoardSelectScreen2) Start.screen()).selectedBoard.name);
    }

    @Test
    public void unlockedBoardIsBoughtAfterTheConfirmThenSelectedForPlay() throws Exception {
        // At 1000 XP, one step right is Classic; buying it takes 100 down to 25, so it costs 75.
        BoardSelectScreen2 screen = open(1000, 100);
        tap(780, 230);
        tap(590, 370);
        assertEquals("Purchase Board?", dialog());
        tap(400, 341);
        assertEquals(25, SceneManager.playerProfile.getCoins());
        // A fresh PlayerProfile reads the saved preferences, which proves the purchase was
        // persisted and not only held in memory.
        assertTrue(new PlayerProfile().inventory.contains("Classic"));
        assertEquals("25", screen.coinsText);
        // Start.tap with only 50 frames leaves the LoadingScreen still visible to assert on.
        Start.tap(590, 370);
        Start.frames(50);
        assertTrue(Start.screen() instanceof LoadingScreen);
        assertEquals("skateboard_style2.jpg", SceneManager.playerProfile.getString("board", null));
    }

    @Test
    public void tooFewCoinsOffersTheShop() throws Exception {
        open(2000, 25);
        tap(780, 230);
        tap(780, 230);
        tap(590, 370);
        assertEquals("Get more coins?", dialog());
        // Confirming the offer opens the coin shop without charging anything.
        tap(400, 341);
        assertTrue(Start.screen() instanceof CoinShopScreen);
        assertEquals(25, SceneManager.playerProfile.getCoins());
    }
}
