package game.gesture;

import static game.gesture.SwipeClassifier.isComboSwipe;
import static game.gesture.SwipeClassifier.isForward;
import static game.gesture.SwipeClassifier.isOllieSwipe;
import static game.gesture.SwipeClassifier.isSpinSwipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.screens.GameScreen;
import app.screens.Ride;
import math.Rect;
import math.Vector2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeClassifierTest {

    private static Vector2 at(float x, float y) {
        return new Vector2(x, y);
    }

    @Test
    public void swipesAreToldApartByTheBoard() {
        Ride.toGame(false);
        // the deck from x 100 to 300, y 200 to 250: tail end below x 140, nose end from 260
        Rect deck = GameScreen.gameState.board.bounds;
        deck.set(100, 200, 200, 50);
        // spin: further up or down than the board is high, and more than across
        assertTrue(isSpinSwipe(at(150, 200), at(180, 260)));
        assertTrue(isSpinSwipe(at(150, 260), at(180, 200)));
        assertFalse(isSpinSwipe(at(150, 200), at(180, 240)));
        assertFalse(isSpinSwipe(at(100, 200), at(180, 260)));
        // combo: as far up or down, but no more than across
        assertTrue(isComboSwipe(at(100, 200), at(180, 260)));
        assertFalse(isComboSwipe(at(150, 200), at(180, 260)));
        assertFalse(isComboSwipe(at(100, 200), at(180, 240)));
        // ollie: both releases on the board, not from the tail end nor onto the nose end
        assertFalse(isOllieSwipe(at(120, 220), at(250, 220)));
        assertFalse(isOllieSwipe(at(150, 220), at(270, 220)));
        assertFalse(isOllieSwipe(at(150, 220), at(250, 260)));
        // forward: the nose half
        assertTrue(isForward(at(200, 0)));
        assertFalse(isForward(at(199, 0)));
        // the pop grows with the pause between the releases, up to 10 at 0.65 s
        GameScreen.inputState.swipeTime = 0.325f;
        assertEquals(5, SwipeClassifier.power(), 1e-4);
        GameScreen.inputState.swipeTime = 2f;
        assertEquals(10, SwipeClassifier.power(), 0);
    }
}
