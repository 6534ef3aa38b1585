/*
 * Tests riding in the game through Ride helpers that press, move and lift fingers by pointer
 * index. The tests read GameScreen's static gameState, the play camera, the input state and the
 * tutorial. They cover a ride past coins, ramps, a rail and a fence; touch gestures for push,
 * flip, brake, spin and turn; pausing, help and exit; and the tutorial's dialogs and saved
 * completion. The asserts depend on the map around the start point (240, 260) and on frame counts.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.game.Start;
import math.Vector3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import skate.GameState;
import skate.Skateboard;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /** Two fingers ride west to a coin and the half ramp, which sends the board east over a ramp,
     * an ollie lands it on the rail, and the fence stops it; the clock runs down meanwhile. */
    @Test
    public void ridingTakesCoinsRampsRailAndFence() {
        Ride.toGame(false);
        // Placing the board at (240, 260) puts the coin, half ramp, rail and fence at known places
        // along the route.
        Ride.startAt(240, 260);
        GameState s = GameScreen.gameState;
        Skateboard b = s.board;
        Vector3 at = GameScreen.playScreen.camera.position;
        assertEquals(90, s.secondsLeft);
        // Coins are counted before riding, so the test can check that each one picked up is
        // removed from the map.
        int coins = s.coins.mapPoints.size();
        Ride.twoFingers();
        Start.frames(1000);
        // A camera x below 240 means the board has moved west.
        assertTrue(b.charge > 0 && at.x < 240);
        // Polls for up to 200 × 50 frames until the board has a stance and the camera is back east
        // past 270, meaning the half ramp has turned it round.
        for (int i = 0; i < 200 && (b.stance == 0 || at.x < 270); i++) {
            Start.frames(50);
        }
        assertTrue(s.runCoins > 0);
        assertEquals(coins - s.runCoins, s.coins.mapPoints.size());
        assertEquals(15 + 10, s.combo);
        // Lifting one finger, waiting 300 frames, then lifting the other makes the ollie.
        Ride.up(1);
        Start.frames(300);
        Ride.up(0);
        assertTrue(b.jumping);
        boolean grinded = false;
        // Grinding only lasts while the board is on the rail, so it is sampled on every 50-frame
        // step.
        for (int i = 0; i < 80; i++) {
            Start.frames(50);
            grinded |= b.grinding;
        }
        assertTrue(grinded);
        // The rail adds at least 2 × (10 + 15) to the 25 already scored, which gives 75 or more.
        assertTrue(s.combo >= 25 + 2 * (10 + 15));
        // The fence leaves the board with no charge, and the camera stops between x 306 and 335.
        assertEquals(0, b.charge, 0);
        assertTrue(at.x > 306 && at.x < 335);
        assertTrue(s.secondsLeft > 80 && s.secondsLeft < 90);
    }

    @Test
    public void touchesPushFlipBrakeSpinAndTurn() {
        Ride.toGame(false);
        Ride.startAt(240, 260);
        GameState s = GameScreen.gameState;
        Skateboard b = s.board;
        // a finger on the nose end pushes the board west
        Ride.down(0, 640, 240);
        Start.frames(250);
        Ride.up(0);
        assertTrue(b.charge > 2 && GameScreen.playScreen.camera.position.x < 240);
        // flip: two fingers, lift one, pause, drag the other onto the nose
        Ride.twoFingers();
        Start.frames(100);
        Ride.up(1);
        Start.frames(260);
        Ride.move(0, 620, 240);
        Ride.up(0);
        assertTrue(b.isFlipTrick && b.jumping);
        Start.frames(650);
        assertFalse(b.crashed);
        // A clean flip landing brings the combo to 30.
        assertEquals(30, s.combo);
        // it came down over the half ramp and rolls on west: a finger on the end it heads to brakes it
        Start.frames(1500);
        Ride.startAt(240, 260);
        assertTrue(b.charge > 0);
        Ride.down(0, 170, 240);
        Ride.up(0);
        Start.frames(300);
        assertEquals(0, b.charge, 0);
        // spin: lift one finger, flick the other up past the board's height
        Ride.twoFingers();
        Start.frames(100);
        Ride.up(1);
        Ride.move(0, 450, 420);
        Ride.up(0);
        // A spin scores 20 on the board at once, and the combo reaches 50 once it lands.
        assertTrue(b.jumping && b.score == 20);
        Start.frames(1000);
        assertEquals(30 + 20, s.combo);
        // a finger on an end slid up pivots the board
        Ride.down(0, 640, 240);
        Ride.move(0, 640, 200);
        Start.frames(1000);
        Ride.up(0);
        assertTrue(s.heading != 0);
    }

    @Test
    public void pauseResumeHelpAndExit() {
        Ride.toGame(false);
        Object game = Start.screen();
        // The back key pauses the game, and the clock does not move for the next 2000 frames.
        Start.back();
        Start.frames(100);
        assertTrue(GameScreen.paused);
        int clock = GameScreen.gameState.secondsLeft;
        Start.frames(2000);
        assertEquals(clock, GameScreen.gameState.secondsLeft);
        // The resume button is at (700, 432).
        Start.tap(700, 432);
        Start.frames(100);
        assertFalse(GameScreen.paused);
        // a finger held on the board stays counted while another taps the menu
        Ride.down(0, 350, 240);
        Ride.down(1, 40, 450);
        Ride.up(1);
        Start.frames(100);
        assertTrue(GameScreen.paused);
        // The menu finger has lifted while the board finger is still down, so exactly one pointer
        // is left.
        assertEquals(1, GameScreen.inputState.pointerCount);
        Ride.up(0);
        // The help button opens DirectionsScreen, and closing it returns to the same paused
        // GameScreen.
        Start.tap(650, 317);
        Start.frames(500);
        assertTrue(Start.screen() instanceof DirectionsScreen);
        Start.tap(64, 410);
        Start.frames(500);
        assertSame(game, Start.screen());
        assertTrue(GameScreen.paused);
        // The exit button leads to the main menu.
        Start.tap(650, 374);
        Start.frames(1000);
        assertTrue(Start.screen() instanceof MainMenuScreen);
    }

    private static String dialog() throws ReflectiveOperationException {
        // Returns the body and heading joined, or "" when no dialog shows, so contains() can match
        // text from either.
        if (!MessageDialog.showing) return "";
        java.lang.reflect.Field t = MessageDialog.class.getDeclaredField("body");
        java.lang.reflect.Field m = MessageDialog.class.getDeclaredField("heading");
        t.setAccessible(true);
        m.setAccessible(true);
        return t.get(null) + " " + m.get(null);
    }

    private static void waitForDialog() {
        // Waits up to 60 × 250 frames for the tutorial to show its next dialog.
        for (int i = 0; i < 60 && !MessageDialog.showing; i++) Start.frames(250);
    }

    @Test
    public void tutorialDialogsFollowTheStepsAndSave() throws Exception {
        Ride.toGame(true);
        assertTrue(dialog().contains("Welcome to the tutorial!"));
        // OK at (400, 340) closes the dialog and moves the tutorial on a stage.
        Start.tap(400, 340);
        Start.frames(200);
        assertEquals(1, GameScreen.tutorial.stage);
        assertEquals("", dialog());
        Ride.twoFingers();
        waitForDialog();
        assertTrue(dialog().contains("Great!"));
        Ride.up(1);
        Ride.up(0);
        Start.tap(400, 340);
        Start.frames(200);
        Ride.down(0, 640, 240);
        Ride.move(0, 640, 200);
        waitForDialog();
        assertTrue(dialog().contains("Awesome!"));
        Ride.up(0);
        Start.tap(400, 340);
        Start.frames(200);
        // Completion is saved only after the last step, the ollie, which brings "Perfect!".
        assertFalse(SceneManager.playerProfile.getBoolean("tutorialCompleted", false));
        Ride.twoFingers();
        Start.frames(1000);
        Ride.up(1);
        Start.frames(300);
        Ride.up(0);
        waitForDialog();
        assertTrue(dialog().contains("Perfect!"));
        assertTrue(SceneManager.playerProfile.getBoolean("tutorialCompleted", false));
        Start.tap(400, 340);
        Start.frames(200);
        // Closing the last dialog leaves the tutorial at stage 4 with no dialog.
        assertEquals(4, GameScreen.tutorial.stage);
        assertEquals("", dialog());
    }
}
