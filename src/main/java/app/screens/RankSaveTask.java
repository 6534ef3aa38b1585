/*
 * Runnable that the game-over screen starts on its own thread. run() formats 0 with the screen's
 * formatter, then writes 0 as "rank" and flushes the profile. topScore is not stored.
 */
package app.screens;

import app.game.SceneManager;

public final class RankSaveTask implements Runnable
{
    public final GameOverScreen screen;
    
    public RankSaveTask(final GameOverScreen screen, final int topScore) {
        this.screen = screen;
    }
    
    @Override
    public final void run() {
        this.screen.formatter.format(0);
        SceneManager.playerProfile.putInt(0, "rank");
        SceneManager.playerProfile.flush();
    }
}
