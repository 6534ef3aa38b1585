package game.gesture;

import app.screens.GameScreen;
import game.touch.TouchController;
import math.Rect;
import math.Vector2;

/**
 * Tells the trick from the two releases that end a swipe (start is the leftmost point): a flick of
 * more than the board's height up or down is a spin, two releases on the board between its ends
 * are an ollie, and a diagonal flick is a combo. Anything else is left to TouchController's flip
 * test (from the board onto an end).
 */
public final class SwipeClassifier {

    /** More up or down than across, and further than the board is high. */
    public static boolean isSpinSwipe(Vector2 start, Vector2 end) {
        float rise = Math.abs(end.y - start.y);
        return rise > GameScreen.gameState.board.bounds.height && rise > end.x - start.x;
    }

    /** Both releases on the board, neither on an end. */
    public static boolean isOllieSwipe(Vector2 start, Vector2 end) {
        return TouchController.isOnBoard(start.x, start.y) && !TouchController.isOnLeftEnd(start.x, start.y)
                && TouchController.isOnBoard(end.x, end.y) && !TouchController.isOnRightEnd(end.x, end.y);
    }

    /** Further up or down than the board is high, but no more than across. */
    public static boolean isComboSwipe(Vector2 start, Vector2 end) {
        float rise = Math.abs(end.y - start.y);
        return rise > GameScreen.gameState.board.bounds.height && rise <= end.x - start.x;
    }

    /** Whether the point lies on the board's right (nose) half. */
    public static boolean isForward(Vector2 point) {
        Rect bounds = GameScreen.gameState.board.bounds;
        return point.x >= bounds.x + bounds.width / 2.0F;
    }

    /**
     * The pop, 0 to 10, from the pause between the two releases: 0.65 s or longer gives 10.
     */
    public static float power() {
        return Math.min(10.0F, GameScreen.inputState.swipeTime / 0.65F * 10.0F);
    }
}
