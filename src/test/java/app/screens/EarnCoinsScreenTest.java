/*
 * Checks that the earn coins screen, opened from the board prompt, returns to the main menu both
 * by the back key, which also plays one sound, and by the close icon.
 */
package app.screens;

import static app.screens.CoinShopScreenTest.get;
import static app.screens.CoinShopScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;
import com.badlogic.gdx.backends.android.AndroidSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The earn coins screen, and back to the main menu by the key or the icon. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsScreenTest {

    @Test
    public void opensFromTheBoardPromptAndBackReturnsToTheMenu() throws Exception {
        Start.toMenu();
        // Takes the first sound in the private array of SceneManager.sounds, so its play count can
        // be compared.
        AndroidSound tapSound = ((AndroidSound[]) get(SceneManager.sounds, "sounds"))[0];
        Ride.toBoardPrompt(0);
        tap(760, 450);
        assertTrue(Start.screen() instanceof EarnCoinsScreen);
        // The count is taken after the screen opens, so only the back key's sound is measured.
        int plays = tapSound.getPlayCount();
        Start.back();
        Start.frames(300);
        assertTrue(Start.screen() instanceof MainMenuScreen);
        assertEquals(plays + 1, tapSound.getPlayCount());
        // The menu needs frames to slide in before the prompt can be opened again.
        Start.frames(1000);
        Ride.toBoardPrompt(0);
        tap(760, 450);
        tap(64, 410);
        assertTrue(Start.screen() instanceof MainMenuScreen);
    }
}
