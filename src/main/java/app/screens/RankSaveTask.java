package app.screens;

import app.game.SceneManager;
import platform.WebLauncher;

/**
 * GameOverScreen starts this on its own thread. run() stores 0 under "rank" and flushes the player
 * profile.
 */
public final class RankSaveTask implements Runnable
{
    public final GameOverScreen screen;
    
    public RankSaveTask(final GameOverScreen screen, final int topScore) {
        this.screen = screen;
    }
    
    @Override
    public final void run() {
        final GameOverScreen screen = this.screen;
        final WebLauncher context = SceneManager.context;
        final int earnedXp = GameScreen.gameState.xp;
        screen.formatter.format(0);
        SceneManager.playerProfile.putInt(0, "rank");
        SceneManager.playerProfile.flush();
    }
}
