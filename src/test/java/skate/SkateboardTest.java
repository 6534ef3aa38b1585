/*
 * Exercises Skateboard scoring and motion on the game state of a running game. fresh swaps in a
 * new board and zeroes combo and xp, and ride steps update in fixed increments. The tests cover
 * grind points per half second and the line multiplier, landing or bailing on flips, and a spin
 * and nollie sharing one jump. They also cover nose pivots, a fence crash, and how the stored
 * board attribute shifts points to xp or to combo.
 */
package skate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.SceneManager;
import app.screens.GameScreen;
import app.screens.Ride;
import math.Vector3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkateboardTest {
    private GameState s;
    private Skateboard b;

    /** A fresh board at rest, away from every map object, and a run with no points yet. */
    private void fresh() {
        s = GameScreen.gameState;
        // The state and the test share this one board, so state fields such as combo and xp
        // reflect what it does.
        s.board = b = new Skateboard();
        s.combo = 0;
        s.xp = 0;
    }

    private void ride(float seconds, float step) {
        // At 0.5 s in steps of 0.25 the loop updates at t 0 and 0.25, so twice. The steps used
        // here are exact in binary, so the count is seconds divided by step.
        for (float t = 0; t < seconds; t += step) b.update(step);
    }

    @Test
    public void grindScoresByTheSecondAndTheLineLandsTimesItsTricks() {
        Ride.toGame(false);
        fresh();
        b.startOllie(false, 0);
        // An ollie scores 10 as soon as it starts.
        assertEquals(10, b.score);
        b.grinding = true;
        b.railLevel = 2;
        // Two grinding steps hold the board at rail level 2 and add 5 to the score over this half
        // second.
        ride(0.5f, 0.25f);
        assertFalse(b.jumping);
        assertEquals(2, b.height, 0);
        assertEquals(10 + 5, b.score);
        assertEquals(1, b.multiplier);
        ride(0.75f, 0.25f);
        int line = b.score;
        ride(0.5f, 0.25f);
        // After 1.75 s of grinding the multiplier has reached 2, so the next half second adds 5
        // times 2.
        assertEquals(2, b.multiplier);
        assertEquals(line + 5 * 2, b.score);
        assertEquals(0, s.combo);
        b.stopGrind();
        b.update(0.25f);
        assertEquals(0, b.height, 0);
        assertEquals(0, b.score);
        // Ending the grind adds line + 10 to xp, adds that sum times the multiplier 2 to combo,
        // and clears the board's score.
        assertEquals(line + 10, s.xp);
        assertEquals((line + 10) * 2, s.combo);
    }

    @Test
    public void tricksComeRoundBeforeLandingOrTheBoardBails() {
        Ride.toGame(false);
        fresh();
        b.startFlip(0);
        ride(0.4f, 0.2f);
        // Left uncaught, the flip is still running at 0.4 s, so the board crashes and the run gets
        // no combo.
        assertTrue(b.crashed);
        assertEquals(0, s.combo);
        // a tap in the air catches it
        fresh();
        b.startFlip(0);
        b.update(0.2f);
        // catchBoard between two 0.2 s steps lands the flip and adds 30 to combo.
        b.catchBoard();
        b.update(0.2f);
        assertFalse(b.crashed || b.jumping);
        assertTrue(b.trickLanded);
        assertEquals(30, s.combo);
        // a combo's spin and nollie share one jump
        fresh();
        b.startSpin(true, 10);
        b.startOllie(true, 10);
        // Six steps of 0.125 s keep the board in the air. The seventh, at 0.875 s, lands both
        // tricks from the one jump: combo gets (20 + 15) times 2 and xp gets 35.
        ride(0.75f, 0.125f);
        assertTrue(b.jumping);
        b.update(0.125f);
        assertFalse(b.crashed || b.jumping);
        assertEquals((20 + 15) * 2, s.combo);
        assertEquals(20 + 15, s.xp);
    }

    @Test
    public void pivotsTurnAQuarterAndAFenceThrowsAJumpingBoard() {
        Ride.toGame(false);
        fresh();
        b.setSpin(true, 250, true);
        assertTrue(b.pivotOnNose);
        int turned = 0;
        for (int i = 0; i < 4; i++) {
            // Four 0.125 s steps of the pivot sum to 90 degrees of steer, after which pivotOnNose
            // clears.
            b.update(0.125f);
            turned += s.steer;
        }
        assertEquals(90, turned);
        assertFalse(b.pivotOnNose);
        // a fence across ground x just west of the board's middle: the board heads west
        s.fences.positions.clear();
        s.fences.angles.clear();
        s.fences.positions.add(new Vector3(0, 0, 0));
        s.fences.angles.add(90);
        // Bounds x -4 to 20 put the fence at x 0 west of the board's middle at 8. Charge 5 makes
        // the ollie jump, and the first update crashes it and clears the score.
        b.boardBounds.set(-4, -3, 24, 6);
        b.charge = 5;
        b.startOllie(false, 0);
        b.update(0.016f);
        assertTrue(b.crashed);
        assertEquals(0, b.score);
    }

    /** One ollie landed on a fresh board of this kind: the run's score and XP. */
    private int[] ollie(boolean custom, int attribute) {
        // The kind of board is written and flushed to the profile before the fresh board does its
        // ollie.
        SceneManager.playerProfile.putBoolean("isCustomBoard", custom);
        SceneManager.playerProfile.putInt(attribute, "boardAttribute");
        SceneManager.playerProfile.flush();
        fresh();
        b.startOllie(false, 0);
        ride(0.5f, 0.25f);
        return new int[] {s.combo, s.xp};
    }

    @Test
    public void theChosenBoardsModifierCountsTowardXpOrScoreButNoneOnACustomBoard() {
        Ride.toGame(false);
        // Attribute 0 and any custom board give a plain 10 and 10. Attribute 1 doubles xp to 20,
        // and attribute 2 doubles combo to 20.
        assertArrayEquals(new int[] {10, 10}, ollie(false, 0));
        assertArrayEquals(new int[] {10, 20}, ollie(false, 1));
        assertArrayEquals(new int[] {20, 10}, ollie(false, 2));
        assertArrayEquals(new int[] {10, 10}, ollie(true, 2));
    }
}
