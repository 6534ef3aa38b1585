/*
 * Tests Collision against the game state that Ride.toGame sets up. Whether a rect overlaps a fence
 * depends on the board's heading and height. The point under the board on a rail is the board's
 * centre moved onto the rail's line and clamped to the rail's ends. Each test overwrites fences
 * and bounds in place after toGame.
 */
package physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.screens.GameScreen;
import app.screens.Ride;
import math.Rect;
import math.Vector3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import s0.i_2;
import s0.j_2;
import skate.Fences;
import skate.Skateboard;

@RunWith(RobolectricTestRunner.class)
public class CollisionTest {

    @Test
    public void fencesStopABoardHeadingIntoThemBelowTheirTop() {
        Ride.toGame(false);
        Skateboard board = GameScreen.gameState.board;
        Fences fences = GameScreen.gameState.fences;
        // Positions and angles are paired by index, so both are cleared and then refilled in step.
        fences.positions.clear();
        fences.angles.clear();
        // 20 x 1 along ground x at (100, 100); the same turned along ground y at (200, 100)
        fences.positions.add(new Vector3(100, 100, 0));
        fences.angles.add(0);
        fences.positions.add(new Vector3(200, 100, 0));
        fences.angles.add(90);
        // Covers x 95 to 105 and y 95 to 100, so it ends at the first fence's line.
        Rect below = new Rect(95, 95, 10, 5);
        board.heading.set(0, 1, 0);
        assertTrue(Collision.overlaps(below));
        // At height 4 the board clears the fence and at height 2 it does not, so the fence's top
        // lies between the two.
        board.height = 4;
        assertFalse(Collision.overlaps(below));
        board.height = 2;
        assertTrue(Collision.overlaps(below));
        // This rect ends at y 95 and stays clear of the fence line at 100.
        assertFalse(Collision.overlaps(new Rect(95, 90, 10, 5)));
        board.heading.set(0, -1, 0);
        assertFalse(Collision.overlaps(below));
        // Width 10.2 takes the rect just past x 200 into the turned fence, and it counts only
        // while the heading is +x toward it.
        Rect left = new Rect(190, 95, 10.2f, 10);
        board.heading.set(1, 0, 0);
        assertTrue(Collision.overlaps(left));
        board.heading.set(0, 1, 0);
        assertFalse(Collision.overlaps(left));
    }

    @Test
    public void theRailUnderTheBoardIsItsNearestPoint() {
        Ride.toGame(false);
        Skateboard board = GameScreen.gameState.board;
        // The screen bounds are parked far from the rail, so the isOnRail call that depends on
        // them fails until they are moved to x 45 below.
        board.screenBounds.set(-100, -100, 1, 1);
        // a rail at 90 runs along ground x
        i_2 west = new i_2(10, 5, 2), east = new i_2(50, 5, 2);
        board.boardBounds.set(18, 2, 24, 6);
        // Board bounds x 18 to 42 centre at 30, which lies between the rail ends 10 and 50, so the
        // point is (30, 5), on the rail's y.
        j_2 p = Collision.railPoint(90, west, east);
        assertEquals(30, p.a, 1e-4);
        assertEquals(5, p.b, 1e-4);
        assertTrue(Collision.isOnRail(90, west, east, true, false));
        assertFalse(Collision.isOnRail(90, west, east, false, true));
        board.boardBounds.set(58, 2, 24, 6);
        // With the centre at 70, past the east end, the point clamps to x 50 and the board no
        // longer counts as on the rail.
        assertEquals(50, Collision.railPoint(90, west, east).a, 1e-4);
        assertFalse(Collision.isOnRail(90, west, east, true, false));
        board.screenBounds.set(45, 0, 10, 10);
        assertTrue(Collision.isOnRail(90, west, east, false, true));
        // any other angle runs along ground y
        i_2 south = new i_2(5, 10, 2), north = new i_2(5, 50, 2);
        board.boardBounds.set(2, 0, 6, 24);
        // Centre y 12 lies inside 10 to 50, giving (5, 12). The later bounds y -30 to -6 centre at
        // -18, which clamps to 10.
        p = Collision.railPoint(0, south, north);
        assertEquals(5, p.a, 1e-4);
        assertEquals(12, p.b, 1e-4);
        board.boardBounds.set(2, -30, 6, 24);
        assertEquals(10, Collision.railPoint(0, south, north).b, 1e-4);
    }
}
