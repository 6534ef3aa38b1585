/*
 * Tests the intro, the main menu's daily reward, the sound toggle, the social and store links, and
 * leaving by back. Before each test, launch() clears the dialog flag, starts a fresh 800x480
 * launch and keeps the activity's preferences, where the profile saves coins, lastRewardTime,
 * isSoundEnabled and hasRated. The reward of 25 coins is given only when more than 1440 minutes
 * have passed since lastRewardTime. Back on the menu asks an unrated player to rate before
 * leaving.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.backends.android.AndroidSound;

import app.game.SceneManager;
import app.game.Start;
import audio.Feedback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The intro, the main menu and its daily reward, sound toggle, links and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {
    /**
     * 1440 minutes × 60000 ms = 86,400,000 ms, one day.
     */
    private static final long DAY = 1440 * 60000L;
    private SharedPreferences prefs;

    @Before
    public void launch() {
        MessageDialog.showing = false;
        Start.launch("800x480");
        prefs = Start.activity.getPreferences(0);
    }

    /** The intro has finished; a touch opens the menu, which has slid in. */
    private static void toMenu() {
        // 6000 frames let the intro finish loading; the menu then needs 1000 frames to slide in
        // after the tap.
        Start.frames(6000);
        Start.tap(400, 240);
        Start.frames(1000);
    }

    private static void tapAndWait(float x, float y) {
        Start.tap(x, y);
        Start.frames(100);
    }

    @Test
    public void introOpensTheMenuOnATouchOnceLoaded() {
        assertTrue(Start.screen() instanceof IntroScreen);
        // A tap before loading finishes does nothing, and back neither leaves the intro nor
        // finishes the activity.
        tapAndWait(400, 240);
        Start.back();
        Start.frames(100);
        assertTrue(Start.screen() instanceof IntroScreen);
        assertFalse(Start.activity.isFinishing());
        toMenu();
        assertTrue(Start.screen() instanceof MainMenuScreen);
    }

    @Test
    public void firstRunRewardsAndOkXAndBackCloseDialogs() {
        toMenu();
        assertTrue(MessageDialog.showing);
        assertEquals(25, SceneManager.playerProfile.getCoins());
        assertEquals(25, prefs.getInt("coins", 0));
        // lastRewardTime is within 10 seconds of now.
        assertEquals(System.currentTimeMillis(), prefs.getLong("lastRewardTime", 0), 10000);
        tapAndWait(400, 345);
        assertFalse(MessageDialog.showing);
        // Back on the menu opens a dialog, and the X at (656, 90) closes it.
        Start.back();
        Start.frames(100);
        assertTrue(MessageDialog.showing);
        tapAndWait(656, 90);
        assertFalse(MessageDialog.showing);
        // The first back opens the dialog and the second closes it, so the menu stays without
        // finishing.
        Start.back();
        Start.frames(100);
        Start.back();
        Start.frames(100);
        assertFalse(MessageDialog.showing);
        assertTrue(Start.screen() instanceof MainMenuScreen);
        assertFalse(Start.activity.isFinishing());
    }

    @Test
    public void rewardOnlyAfterMoreThan1440Minutes() {
        Start.frames(6000);
        // Exactly one day ago is not enough for a reward, so the player has 0 coins.
        prefs.edit().putLong("lastRewardTime", System.currentTimeMillis() - DAY).commit();
        Start.tap(400, 240);
        Start.frames(1000);
        assertFalse(MessageDialog.showing);
        assertEquals(0, SceneManager.playerProfile.getCoins());
        // One day and one minute ago qualifies, and returning to the menu from help gives the
        // reward.
        long last = System.currentTimeMillis() - DAY - 60000;
        prefs.edit().putLong("lastRewardTime", last).commit();
        tapAndWait(100, 330);
        assertTrue(Start.screen() instanceof DirectionsScreen);
        Start.back();
        Start.frames(100);
        assertTrue(Start.screen() instanceof MainMenuScreen);
        assertTrue(MessageDialog.showing);
        assertEquals(25, SceneManager.playerProfile.getCoins());
        assertTrue(prefs.getLong("lastRewardTime", 0) > last + DAY);
        Start.back();
    }

    @Test
    public void soundToggleSavesAndSilences() throws ReflectiveOperationException {
        toMenu();
        // Back closes the first-run reward dialog.
        Start.back();
        Start.frames(100);
        Field f = Feedback.class.getDeclaredField("sounds");
        f.setAccessible(true);
        AndroidSound tap = ((AndroidSound[]) f.get(SceneManager.sounds))[0];
        int plays = tap.getPlayCount();
        // The toggle at (770, 460) saves false and mutes feedback, so the two backs after it play
        // no sound.
        tapAndWait(770, 460);
        assertFalse(prefs.getBoolean("isSoundEnabled", true));
        assertFalse(SceneManager.sounds.soundEnabled);
        Start.back();
        Start.frames(100);
        Start.back();
        Start.frames(100);
        assertEquals(plays, tap.getPlayCount());
        // Turning sound back on plays one tap sound.
        tapAndWait(770, 460);
        assertTrue(prefs.getBoolean("isSoundEnabled", false));
        assertEquals(plays + 1, tap.getPlayCount());
    }

    @Test
    public void socialButtonAndLoadedLoadingScreenOpenTheirUrls() throws InterruptedException {
        toMenu();
        Start.back();
        Start.frames(100);
        tapAndWait(712, 460);
        Intent opened = shadowOf(Start.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://facebook.com/examplestudio", opened.getDataString());
        // Taps through the menu and board screens, then selects a board to reach the loading
        // screen.
        tapAndWait(480, 330);
        tapAndWait(570, 240);
        Start.frames(1000);
        tapAndWait(590, 375);
        LoadingScreen loading = (LoadingScreen) Start.screen();
        // Sleeps 5 ms between batches of 16 frames, up to 400 times, until the loading screen
        // reports loaded.
        for (int i = 0; i < 400 && !loading.loaded; i++) {
            Thread.sleep(5);
            Start.frames(16);
        }
        // A tap on the loaded screen opens the store page, and no further activity is started.
        tapAndWait(400, 240);
        opened = shadowOf(Start.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.ridebmx.free", opened.getDataString());
        assertNull(shadowOf(Start.activity).getNextStartedActivity());
    }

    @Test
    public void backAsksAnUnratedPlayerToRateAndOkLeaves() {
        toMenu();
        Start.back();
        Start.frames(100);
        Start.back();
        Start.frames(100);
        assertTrue(MessageDialog.showing);
        assertFalse(Start.activity.isFinishing());
        // OK on the rate prompt leaves: a BlankScreen is shown and the activity finishes.
        tapAndWait(400, 345);
        assertTrue(Start.screen() instanceof BlankScreen);
        assertTrue(Start.activity.isFinishing());
    }

    @Test
    public void aRatedPlayerLeavesAtOnce() {
        // With hasRated saved, back on the menu leaves without a dialog.
        prefs.edit().putBoolean("hasRated", true).commit();
        toMenu();
        Start.back();
        Start.frames(100);
        Start.back();
        Start.frames(100);
        assertFalse(MessageDialog.showing);
        assertTrue(Start.screen() instanceof BlankScreen);
        assertTrue(Start.activity.isFinishing());
    }
}
