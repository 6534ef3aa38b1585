/*
 * Scheduled step chosen by its step number. Step 0 stops sounds 7 and 6, saves a higher combo as
 * HIGHSCORE and sets GameScreen.fadingOut. Step 1 and every other value reset the game and show a
 * dialog whose two callbacks are both the screen's tutorialListener.
 */
package app.screens;

import app.game.SceneManager;
import tasks.ScheduledTask;
import tasks.Task;

final class TutorialStepTask extends ScheduledTask
{
    final GameScreen screen;
    public final int step;
    
    public TutorialStepTask(final GameScreen screen, final int step) {
        super();
        this.screen = screen;
        this.step = step;
    }
    
    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                SceneManager.sounds.stop(7);
                SceneManager.sounds.stop(6);
                // Only a combo strictly above the stored value, which defaults to 0, replaces it,
                // and it is flushed at once.
                if (GameScreen.gameState.combo > SceneManager.playerProfile.getInt(0, "HIGHSCORE")) {
                    SceneManager.playerProfile.putInt(GameScreen.gameState.combo, "HIGHSCORE");
                    SceneManager.playerProfile.flush();
                }
                GameScreen.fadingOut = true;
                return;
            }
            case 1: {
                GameScreen.reset();
                final Task tutorialListener = this.screen.tutorialListener;
                MessageDialog.showWithCallbacks("Great!", "Next, press one finger down on the nose or tail of the skateboard. While pressing down, slide your finger up or down to turn the board's direction.", tutorialListener, tutorialListener);
                return;
            }
            // Every step other than 0 or 1 ends the tutorial, writing the completion flag and
            // flushing it right after the final dialog.
            default: {
                GameScreen.reset();
                final Task tutorialListener = this.screen.tutorialListener;
                MessageDialog.showWithCallbacks("Perfect!", "You can bust a wide variety of tricks using different finger gestures. Feel free to skate around and practice some more! This completes the tutorial.", tutorialListener, tutorialListener);
                SceneManager.playerProfile.putBoolean("tutorialCompleted", true);
                SceneManager.playerProfile.flush();
                return;
            }
        }
    }
}
