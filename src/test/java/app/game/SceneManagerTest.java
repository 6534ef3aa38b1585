/*
 * Sends the activity to the background and back through the Robolectric controller, from the main
 * menu and then from the coin shop. While the assets reload, a ResumeScreen is held and view 1000
 * is shown, and the menu stays inactive. Once loading ends, both are gone and the menu is active
 * again. Each resume reports its own waiting message.
 */
package app.game;

import static app.game.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.screens.CoinShopScreen;
import app.screens.MainMenuScreen;
import app.screens.ResumeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The app goes to the background and comes back. */
@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {

    /**
     * Looks only in the owner's own class, not its superclasses.
     */
    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Pauses and resumes the app; the menu (if given) stays paused until the assets are back. */
    private static String pauseAndResume(SceneManager manager, MainMenuScreen menu) throws Exception {
        controller.pause().stop();
        assertTrue(menu == null || get(menu, "active").equals(false));
        controller.restart().start().resume();
        // Up to 200 polls, each a 5 ms sleep and a zero-length frame run, so work posted from
        // other threads is handled until view 1000 appears.
        for (int i = 0; i < 200 && activity.findViewById(1000) == null; i++) {
            Thread.sleep(5);
            frames(0);
        }
        // Taken now because the manager drops the ResumeScreen once loading ends, and its message
        // is read after that.
        ResumeScreen resuming = (ResumeScreen) field(manager, ResumeScreen.class);
        assertNotNull(activity.findViewById(1000));
        assertTrue(menu == null || get(menu, "active").equals(false));
        assertFalse(SceneManager.assets.isLoaded());
        // Up to 100 rounds of 16 ms frames, ending once view 1000 is gone and no ResumeScreen is
        // held.
        for (int i = 0; i < 100 && (activity.findViewById(1000) != null || field(manager, ResumeScreen.class) != null); i++) {
            Thread.sleep(5);
            frames(16);
        }
        assertNull(activity.findViewById(1000));
        assertNull(field(manager, ResumeScreen.class));
        assertTrue(menu == null || get(menu, "active").equals(true));
        assertTrue(SceneManager.assets.isLoaded());
        return (String) get(resuming, "message");
    }

    @Test
    public void resumeWaitsForAssetsBehindALoadingScreen() throws Exception {
        toMenu();
        SceneManager manager = (SceneManager) field(gameView(), SceneManager.class);
        assertEquals("Loading...", pauseAndResume(manager, (MainMenuScreen) screen()));
        tap(230, 260);
        frames(100);
        assertTrue(screen() instanceof CoinShopScreen);
        // Null skips the menu checks, since the coin shop is showing.
        assertEquals("Verifying...", pauseAndResume(manager, null));
    }
}
