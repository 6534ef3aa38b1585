package app.factory;

import app.screens.MainMenuScreen;
import tasks.Task;

/**
 * OK on the rating dialog: leaves the game as the back key does for a player who has rated.
 */
public final class ExitCallback implements Task {
    public final MainMenuScreen screen;

    public ExitCallback(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        MainMenuScreen.exitGame(this.screen);
    }
}
