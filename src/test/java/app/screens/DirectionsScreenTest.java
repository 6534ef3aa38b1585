/*
 * Tests the help pages opened from the menu. Taps on the right side step forward and taps on the
 * left step back through four pages, wrapping at both ends. The close icon returns to the menu.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The help pages from the menu. */
@RunWith(RobolectricTestRunner.class)
public class DirectionsScreenTest {

    /**
     * Taps at height 185 on the given x, runs 50 frames, then reads the private pageIndex of the
     * current screen.
     */
    private static int pageAfterTap(float x) throws ReflectiveOperationException {
        Start.tap(x, 185);
        Start.frames(50);
        Field f = DirectionsScreen.class.getDeclaredField("pageIndex");
        f.setAccessible(true);
        return f.getInt(Start.screen());
    }

    @Test
    public void pagesWrapBothWaysAndCloseReturnsToTheMenu() throws ReflectiveOperationException {
        Start.toMenu();
        Start.tap(100, 330);
        Start.frames(500);
        assertTrue(Start.screen() instanceof DirectionsScreen);
        assertEquals(1, pageAfterTap(750));
        assertEquals(2, pageAfterTap(750));
        assertEquals(3, pageAfterTap(750));
        // Forward from page 3 wraps to 0, and back from 0 wraps to 3.
        assertEquals(0, pageAfterTap(750));
        assertEquals(3, pageAfterTap(30));
        assertEquals(2, pageAfterTap(30));
        Start.tap(64, 410);
        Start.frames(100);
        assertTrue(Start.screen() instanceof MainMenuScreen);
    }
}
