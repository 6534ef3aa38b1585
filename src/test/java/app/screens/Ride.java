package app.screens;

import android.view.MotionEvent;
import app.game.SceneManager;
import app.game.Start;

/** Gets into play as a player does: menu, board prompt, achieved boards, select, loading. */
public final class Ride {
    public static void toGame(boolean tutorial) {
        Start.toMenu();
        Start.frames(1450);
        Start.tap(tutorial ? 300 : 480, 330);
        Start.frames(1000);
        Start.tap(560, 240);
        Start.frames(2000);
        Start.tap(580, 380);
        waitFor(GameScreen.class);
    }

    /** From the main menu to the board prompt, with this much XP. */
    static void toBoardPrompt(int xp) {
        SceneManager.playerProfile.putInt(xp, "XP");
        SceneManager.playerProfile.flush();
        CoinShopScreenTest.tap(480, 330);
    }

    /** Two fingers on the board: it rides. */
    static void twoFingers() {
        down(0, 350, 240);
        down(1, 450, 240);
    }

    static void waitFor(Class<?> screen) {
        for (int i = 0; i < 40 && !screen.isInstance(Start.screen()); i++) {
            Start.frames(250);
        }
    }

    /** Starts from the map point (x, y), one of the three PlayScreen picks from. */
    static void startAt(float x, float y) {
        while (GameScreen.playScreen.camera.position.x != x || GameScreen.playScreen.camera.position.y != y) {
            GameScreen.playScreen.placeRandomly();
        }
    }

    static void down(int id, float x, float y) {
        Start.touch(MotionEvent.ACTION_DOWN, id, x, y);
        Start.frames(20);
    }

    static void move(int id, float x, float y) {
        Start.touch(MotionEvent.ACTION_MOVE, id, x, y);
        Start.frames(20);
    }

    static void up(int id) {
        Start.touch(MotionEvent.ACTION_UP, id, 0, 0);
        Start.frames(20);
    }
}
