/*
 * Turns touches and drags into skateboard moves and pause-menu choices, reading and writing static
 * state in GameScreen such as gameState.board, paused, exitResult and finished. onTouchDown counts
 * fingers and records the first two points; it either starts a push from an end of the board or,
 * on the pause screen and bottom strip, only raises flags. onTouchUp acts on those flags and
 * lowers the count. When the last finger lifts, it classifies the swipe from the saved start point
 * as a spin, ollie, combo or flip. onSwipe tilts or spins the board during a drag.
 */
package game.touch;

import app.contracts.GameInputListener;

import app.game.SceneManager;

import app.screens.GameScreen;

import audio.Feedback;

import com.badlogic.gdx.Input;

import core.Core;

import game.gesture.SwipeClassifier;

import game.screen.PlayScreen;

import geom.Rect;
import geom.Vector2;

import tasks.TaskSequence;

import skate.GameState;

import skate.Skateboard;

public final class TouchController implements GameInputListener {

    /**
     * Clock seconds at which a release left one finger on a primed board; 0 means no swipe is
     * being timed.
     */
    public float touchTime;

    /**
     * Seconds from touchTime to the final release; it also scales the volume of the jump sound.
     */
    public float swipeTime;

    /**
     * Fingers counted by onTouchDown; touches on the pause screen and in the bottom strip are left
     * out and tracked in uncountedTouches.
     */
    public int pointerCount;

    /**
     * Screen point where the swipe started, taken from the release that left one finger on a
     * primed board; a startX of 0 means unset and blocks any trick.
     */
    public int startX;

    public int startY;

    /**
     * Set when the finishing swipe ended a grind, which selects the grind-exit sounds.
     */
    private boolean fromGrind;

    /**
     * Set by the bottom-right corner; while it is set, onSwipe ignores drags. It is consumed in
     * onTouchUp once the game speed is 0.
     */
    public boolean zoomRequested;

    /**
     * The pause-menu flags below are raised on touch down and acted on and cleared on the next
     * release while paused.
     */
    public boolean restartPressed;

    public boolean resumePressed;

    public boolean exitPressed;

    /**
     * Set by the bottom-left corner; the next release toggles pause and clears it.
     */
    public boolean menuRequested;

    /**
     * Set when onTouchUp starts a zoom; this class only ever sets it.
     */
    public boolean advanced;

    /**
     * y value of the last drag that onSwipe acted on.
     */
    int lastY;

    // Touches that onTouchDown took without counting, whose releases are still to come.
    public int uncountedTouches;

    private SwipeClassifier classifier = new SwipeClassifier();

    /**
     * Points of the first and second counted touch; an x of 0 in secondTouch marks it empty for
     * the end tests in onTouchDown.
     */
    public final Vector2 firstTouch = new Vector2();

    public final Vector2 secondTouch = new Vector2();

    /**
     * Swipe endpoints, ordered so that swipeStart holds the point with the smaller x.
     */
    public final Vector2 swipeStart = new Vector2();

    public final Vector2 swipeEnd = new Vector2();

    /**
     * Filled by the flip test in onTouchUp and passed to SwipeClassifier.isForward to pick a
     * trick's direction.
     */
    public final Vector2 flipPoint = new Vector2();

    /**
     * Inclusive test of a screen point against the board's bounds rectangle in
     * GameScreen.gameState.
     */
    public static boolean isOnBoard(float x, float y) {
        Rect bounds = GameScreen.gameState.board.bounds;
        float left = bounds.x;
        if (x >= left && x <= left + bounds.width) {
            float top = bounds.y;
            if (y >= top && y <= top + bounds.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Left fifth of the board at full height. Example: with bounds x=100 and width=200, x from 100
     * up to but not including 140 counts.
     */
    public static boolean isOnLeftEnd(float x, float y) {
        Rect bounds = GameScreen.gameState.board.bounds;
        float left = bounds.x;
        if (x >= left && x < bounds.width / 5.0F + left) {
            float top = bounds.y;
            if (y >= top && y <= top + bounds.height) {
                return true;
            }
        }
        return false;
    }

    /**
     * Right fifth of the board plus a margin of width/20 past its right edge. Example: with
     * left=100 and width=200, right is 300 and x in [260, 310) counts.
     */
    public static boolean isOnRightEnd(float x, float y) {
        Rect bounds = GameScreen.gameState.board.bounds;
        float left = bounds.x;
        float width = bounds.width;
        float right = left + width;
        if (x >= right - width / 5.0F && x < width / 20.0F + right) {
            float top = bounds.y;
            if (y >= top && y <= top + bounds.height) {
                return true;
            }
        }
        return false;
    }

    @Override // app.contracts.GameInputListener
    public final void onBackKey(int key) {
        // Only the back key and key code 131 toggle pause; onTouchUp reuses the back key to resume.
        if (key == Input.Keys.BACK || key == 131) {
            GameScreen.togglePause();
        }
    }

    @Override // app.contracts.GameInputListener
    public final void onPause() {
    }

    @Override // app.contracts.GameInputListener
    public final void onResume() {
    }

    /**
     * Acts only when at most two fingers are counted or the pointer is negative, and only while
     * the board is not jumping, falling or grinding, no zoom is pending and the game is not
     * paused. It always returns true.
     */
    @Override // app.contracts.GameInputListener
    public final boolean onSwipe(int x, int y, int pointer) {
        if (this.pointerCount <= 2 || pointer < 0) {
            Skateboard board = GameScreen.gameState.board;
            if (!board.jumping && !board.falling && !board.grinding && !this.zoomRequested && !GameScreen.paused) {
                GameState gameState = GameScreen.gameState;
                update: {
                    if (gameState.board.grinding) {
                        int previousY = this.lastY;
                        if (y < previousY) {
                            gameState.angle += x > 550 ? -2 : 2;
                        } else if (y > previousY) {
                            gameState.angle += x <= 550 ? -2 : 2;
                        }
                    } else {
                        float fx = x;
                        float fy = y;
                        boolean left = isOnLeftEnd(fx, fy);
                        boolean right = isOnRightEnd(fx, fy);
                        // One finger on an end, or a negative pointer. Above minY the board tilts
                        // -1 and below maxY it tilts 1, each calling setSpin; in between, tilt and
                        // pendingTurn are cleared. Pointer -1 forces the tilt-1 path, and -2
                        // forces tilt -1 unless y is past maxY.
                        if (this.pointerCount == 1 && (left || right) || pointer < 0) {
                            if (pointer >= 0) {
                                if (left) {
                                    GameScreen.gameState.board.leftPressed = true;
                                } else {
                                    GameScreen.gameState.board.rightPressed = true;
                                }
                            }
                            if (pointer != -1) {
                                Skateboard current = GameScreen.gameState.board;
                                if (!(fy > current.maxY)) {
                                    if (pointer != -2 && !(fy < current.minY)) {
                                        current.tilt = 0;
                                        current.pendingTurn = 0;
                                        break update;
                                    }
                                    current.tilt = -1;
                                    // The second argument of setSpin is 250 when y lies in
                                    // 320..410 or the pointer is negative, and 1000 otherwise:
                                    // y=350 gives 250, while y=500 with pointer 0 gives 1000. The
                                    // third argument is whether x is past 550.
                                    current.setSpin(pointer == -2 ? false : right,
                                            y >= 320 && y <= 410 || pointer < 0 ? 250 : 1000, x > 550);
                                    break update;
                                }
                            }
                            Skateboard current = GameScreen.gameState.board;
                            current.tilt = 1;
                            current.setSpin(pointer == -1 ? true : left,
                                    y >= 320 && y <= 410 || pointer < 0 ? 250 : 1000, x > 550);
                        } else {
                            // Any other drag (two fingers, or a single finger away from the ends)
                            // only sets tilt from where y falls against the board's minY/maxY
                            // band.
                            Skateboard current = GameScreen.gameState.board;
                            if (fy < current.minY) {
                                current.tilt = -1;
                            } else if (fy > current.maxY) {
                                current.tilt = 1;
                            } else {
                                current.tilt = 0;
                            }
                        }
                    }
                }
                // Updated only when the board state above lets the drag through.
                this.lastY = y;
            }
        }
        return true;
    }

    @Override // app.contracts.GameInputListener
    public final boolean onTouchDown(int x, int y) {
        float fx = x;
        // Position as a fraction of the display size, so the button regions hold at any
        // resolution; x=900 on a 1000-wide display gives 0.9.
        float relX = fx / Core.display.getWidth();
        float fy = y;
        float relY = fy / Core.display.getHeight();
        if (GameScreen.paused) {
            // Pause menu buttons on the right side of the screen.
            if (relX > 0.73F) {
                if (relY >= 0.61F && relY < 0.71F) {
                    this.restartPressed = true;
                } else if (relY >= 0.73F && relY < 0.83F) {
                    this.exitPressed = true;
                } else if (relX > 0.8F && relY >= 0.85F && relY < 0.95F) {
                    this.resumePressed = true;
                }
            }
            // Each touch while paused bumps uncountedTouches, so its release skips the pointer
            // bookkeeping in onTouchUp.
            this.uncountedTouches++;
            return true;
        }
        // Bottom strip: the right corner requests the next zoom step and the left corner the menu; the
        // rest of the strip is swallowed and not counted as a pointer.
        if (relY > 0.86F) {
            if (relX > 0.9F) {
                this.zoomRequested = true;
            } else if (relX < 0.1F) {
                this.menuRequested = true;
            }
            this.uncountedTouches++;
            return true;
        }
        // The first counted finger fills firstTouch and any later finger fills secondTouch, so a
        // third finger overwrites the second's point.
        int count = this.pointerCount + 1;
        this.pointerCount = count;
        Vector2 first = this.firstTouch;
        Vector2 second = this.secondTouch;
        if (count == 1) {
            first.x = fx;
            first.y = fy;
        } else {
            second.x = fx;
            second.y = fy;
        }
        // Beyond two fingers the point is stored, but nothing acts on the board.
        if (count > 2) {
            return true;
        }
        if (isOnBoard(fx, fy)) {
            // A second finger on the board presses it. Unless the board is jumping or grinding,
            // sound 7 loops at volume 0. Any swipe timing already under way is dropped, and the
            // end-press flags are cleared.
            if (this.pointerCount == 2) {
                Skateboard pressedBoard = GameScreen.gameState.board;
                if (!pressedBoard.jumping && !pressedBoard.grinding) {
                    SceneManager.sounds.loopSound(7, 0.0F);
                    GameScreen.gameState.board.pressed = true;
                }
                if (this.touchTime > 0.0F) {
                    this.touchTime = 0.0F;
                    this.swipeTime = 0.0F;
                }
                Skateboard releasedBoard = GameScreen.gameState.board;
                releasedBoard.leftPressed = false;
                releasedBoard.rightPressed = false;
            }
            Skateboard board = GameScreen.gameState.board;
            // While grinding, a touch on the board does nothing more; while jumping, it catches
            // the board.
            if (!board.grinding) {
                if (board.jumping) {
                    board.catchBoard();
                } else {
                    // The left end is tested first, on firstTouch and on secondTouch when its x is
                    // non-zero; the right end is tested only if neither point is on the left end.
                    // If neither end is touched, the method returns.
                    if (!isOnLeftEnd(first.x, first.y)) {
                        float secondX = second.x;
                        if (secondX == 0.0F || !isOnLeftEnd(secondX, second.y)) {
                            if (!isOnRightEnd(first.x, first.y)) {
                                float otherX = second.x;
                                if (otherX == 0.0F || !isOnRightEnd(otherX, second.y)) {
                                    return true;
                                }
                            }
                            Skateboard rightBoard = GameScreen.gameState.board;
                            int direction = rightBoard.direction;
                            // Right end: when direction is already 1, this only sets pushSide 0
                            // and pushState -1. When direction is -1 or 0, it sets direction 0 and
                            // restarts the push with pushForce 0 and pushState 1. It calls
                            // switchDirection if lastDirection was not 0. rightPressed is true
                            // only for a single finger.
                            if (direction != -1 && direction != 0) {
                                if (direction == 1) {
                                    rightBoard.pushSide = 0;
                                    rightBoard.pushState = -1;
                                }
                                return true;
                            }
                            rightBoard.rightPressed = this.pointerCount != 2;
                            rightBoard.pushSide = 0;
                            rightBoard.direction = 0;
                            rightBoard.pushForce = 0.0F;
                            rightBoard.pushState = 1;
                            if (rightBoard.lastDirection != 0) {
                                rightBoard.switchDirection();
                            }
                            GameScreen.gameState.board.lastDirection = 0;
                            return true;
                        }
                    }
                    Skateboard leftBoard = GameScreen.gameState.board;
                    int direction = leftBoard.direction;
                    // Mirrors the right-end case with 0 and 1 swapped: direction 0 gives pushSide
                    // 1 and pushState -1, and direction -1 or 1 sets direction 1, switching if
                    // lastDirection was not 1. Any other direction value changes nothing.
                    if (direction != -1 && direction != 1) {
                        if (direction == 0) {
                            leftBoard.pushSide = 1;
                            leftBoard.pushState = -1;
                        }
                    } else {
                        leftBoard.leftPressed = this.pointerCount != 2;
                        leftBoard.pushSide = 1;
                        leftBoard.direction = 1;
                        leftBoard.pushForce = 0.0F;
                        leftBoard.pushState = 1;
                        if (leftBoard.lastDirection != 1) {
                            leftBoard.switchDirection();
                        }
                        GameScreen.gameState.board.lastDirection = 1;
                    }
                }
            }
        }
        return true;
    }

    @Override // app.contracts.GameInputListener
    public final boolean onTouchUp(int x, int y) {
        // The button chosen on touch down acts on this release wherever the finger lifts, and all
        // three flags are cleared afterwards.
        if (GameScreen.paused) {
            if (this.restartPressed) {
                SceneManager.sounds.play(0, 0.5F);
                // exitResult is set to 1 for restart, 2 for exit and 0 for resume.
                GameScreen.exitResult = 1;
                GameScreen.finished = true;
            } else if (this.exitPressed) {
                SceneManager.sounds.play(0, 0.5F);
                GameScreen.exitResult = 2;
                GameScreen.finished = true;
                TaskSequence intro = GameScreen.introSequence;
                if (intro != null) {
                    intro.stop();
                }
            } else if (this.resumePressed) {
                if (GameScreen.gameState.board.grinding) {
                    SceneManager.sounds.resume(6, 0.2F);
                }
                SceneManager.sounds.play(0, 0.5F);
                GameScreen.exitResult = 0;
                // Resumes by sending the same back key that toggles pause.
                onBackKey(Input.Keys.BACK);
            }
            this.restartPressed = false;
            this.exitPressed = false;
            this.resumePressed = false;
        }
        // The bottom-left press toggles pause on its release.
        if (this.menuRequested) {
            GameScreen.togglePause();
            this.menuRequested = false;
        }
        // Releases beyond two fingers only decrement the count; pointerCount never drops below 0.
        // The release of an uncounted touch leaves the count and, past the advance, the board as
        // they are.
        int count = this.pointerCount;
        // Example: a tap while paused raises uncountedTouches to 1 on touch down; its release
        // lowers it back to 0 and returns after the zoom check, with pointerCount unchanged.
        boolean uncounted = this.uncountedTouches > 0;
        if (uncounted) {
            this.uncountedTouches--;
        } else if (count > 2) {
            this.pointerCount = count - 1;
            return true;
        } else if (count > 0) {
            this.pointerCount = count - 1;
        }
        // The zoom starts only once speed is zero, and pointerCount is reset.
        if (this.zoomRequested && GameScreen.gameState.speed == 0.0F) {
            this.advanced = true;
            this.pointerCount = 0;
            GameScreen.playScreen.getClass();
            PlayScreen.startZoom();
            this.zoomRequested = false;
        }
        if (uncounted) {
            return true;
        }
        int remaining = this.pointerCount;
        Vector2 first = this.firstTouch;
        // With no fingers left, the board's tilt, end presses and pending turn are cleared; with
        // fingers remaining, the end flags follow where firstTouch lies.
        if (remaining == 0) {
            Skateboard board = GameScreen.gameState.board;
            board.tilt = 0;
            board.leftPressed = false;
            board.rightPressed = false;
            board.pendingTurn = 0;
        } else {
            GameScreen.gameState.board.leftPressed = isOnLeftEnd(first.x, first.y);
            GameScreen.gameState.board.rightPressed = isOnRightEnd(first.x, first.y);
        }
        int current = this.pointerCount;
        Skateboard primedBoard;
        // A release that leaves one finger on a primed board starts the swipe. It stops tilt and
        // press, and stores the clock time and this release point as the swipe's start.
        if (current == 1 && (primedBoard = GameScreen.gameState.board).primed) {
            primedBoard.tilt = 0;
            primedBoard.pressed = false;
            this.touchTime = Core.clock.current().seconds();
            this.startX = x;
            this.startY = y;
        } else if (current == 0) {
            Skateboard board = GameScreen.gameState.board;
            // swipeTime is the pause between the two releases, from touchTime to now.
            this.swipeTime = this.touchTime > 0.0F ? Core.clock.current().seconds() - this.touchTime : 0.0F;
            // A trick needs the board on the ground or grinding, a stored start (startX > 0) and
            // elapsed time; with touchTime 10.0 and now 10.3, swipeTime is 0.3.
            if ((!board.jumping || board.grinding) && this.startX > 0 && this.swipeTime > 0.0F) {
                this.fromGrind = false;
                // The grind is left before the trick starts, and the flag is kept to pick the
                // sounds below.
                if (board.grinding) {
                    this.fromGrind = true;
                    board.leaveGrind();
                }
                int sx = this.startX;
                Vector2 end = this.swipeEnd;
                Vector2 start = this.swipeStart;
                // Orders the endpoints by x: a start at (400,300) and a release at (200,350) give
                // swipeStart (200,350) and swipeEnd (400,300).
                if (sx <= x) {
                    start.x = sx;
                    start.y = this.startY;
                    end.x = x;
                    end.y = y;
                } else {
                    start.x = x;
                    start.y = y;
                    end.x = sx;
                    end.y = this.startY;
                }
                // Tests run in order: spin, then ollie, then combo (spin and ollie together), then
                // flip. A swipe that matches several of them takes the first.
                boolean spin = SwipeClassifier.isSpinSwipe(start, end);
                Vector2 point = this.flipPoint;
                if (spin) {
                    board.startSpin(SwipeClassifier.isForward(point), SwipeClassifier.power());
                } else {
                    if (SwipeClassifier.isOllieSwipe(start, end)) {
                        board.startOllie(SwipeClassifier.isForward(point), SwipeClassifier.power());
                    } else {
                        if (SwipeClassifier.isComboSwipe(start, end)) {
                            board.startSpin(SwipeClassifier.isForward(point), SwipeClassifier.power());
                            board.startOllie(SwipeClassifier.isForward(point), SwipeClassifier.power());
                        } else {
                            TouchController controller = GameScreen.inputState;
                            controller.getClass();
                            boolean onBoard = isOnBoard(start.x, start.y);
                            Vector2 target = controller.flipPoint;
                            boolean flip;
                            // A flip needs a board speed above 12 either way, plus one of two
                            // paths. A start on the board and an end on the right end records the
                            // start point; a start on the left end and an end on the board records
                            // the end point.
                            if (onBoard && isOnRightEnd(end.x, end.y) && Math.abs(GameScreen.gameState.board.velocity) > 12) {
                                target.x = start.x;
                                target.y = start.y;
                                flip = true;
                            } else if (!isOnLeftEnd(start.x, start.y) || !isOnBoard(end.x, end.y) || Math.abs(GameScreen.gameState.board.velocity) <= 12) {
                                flip = false;
                            } else {
                                target.x = end.x;
                                target.y = end.y;
                                flip = true;
                            }
                            if (flip) {
                                if (board.velocity != 0) {
                                    board.startFlip(SwipeClassifier.power());
                                }
                            }
                        }
                    }
                }
                // Jump sounds play only if the trick left the board jumping and sound is on. The
                // first sound's volume scales with swipeTime: 0.13 s gives 0.13 / 0.65 × 10 = 2.0.
                if (GameScreen.gameState.board.jumping) {
                    Feedback sounds = SceneManager.sounds;
                    if (sounds.soundEnabled) {
                        // Ending a grind adds sounds 5 and 3; a ground jump adds sound 8 while the
                        // board is rolling.
                        if (this.fromGrind) {
                            sounds.play(1, this.swipeTime / 0.65F * 10.0F);
                            SceneManager.sounds.play(5, 0.08F);
                            SceneManager.sounds.play(3, 0.2F);
                        } else {
                            sounds.play(3, this.swipeTime / 0.65F * 10.0F);
                            if (!this.fromGrind && GameScreen.gameState.board.rolling) {
                                SceneManager.sounds.play(8, 0.075F);
                            }
                        }
                    }
                }
            }
        }
        // Clears the released slot: firstTouch when no fingers are left, otherwise secondTouch,
        // whose zeroed x marks it free for the next end test.
        int after = this.pointerCount;
        if (after == 0) {
            first.x = 0.0F;
            first.y = 0.0F;
        } else {
            this.secondTouch.x = 0.0F;
            this.secondTouch.y = 0.0F;
        }
        // Once every finger is up, the press, the swipe start and both timings return to their
        // unset values for the next touch sequence.
        if (after == 0) {
            GameScreen.gameState.board.pressed = false;
            this.startX = 0;
            this.startY = 0;
            this.touchTime = 0.0F;
            this.swipeTime = 0.0F;
        }
        return true;
    }
}
