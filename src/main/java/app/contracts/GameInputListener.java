/*
 * Declares the back-key, swipe, touch-down, touch-up, pause and resume callbacks that a game input
 * handler implements.
 */
package app.contracts;

public interface GameInputListener {
    void onBackKey(int key);
    boolean onSwipe(int x, int y, int pointer);
    boolean onTouchDown(int x, int y);
    boolean onTouchUp(int x, int y);
    void onPause();
    void onResume();
}
