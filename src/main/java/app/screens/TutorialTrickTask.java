/*
 * Scheduled tutorial step. Step 0 plays sound 4 at full volume. Any other step resets the game and
 * shows the trick prompt, with the screen's tutorialListener as both dialog callbacks.
 */
package app.screens;

import app.game.SceneManager;
import tasks.ScheduledTask;
import tasks.Task;

final class TutorialTrickTask extends ScheduledTask
{
    final GameScreen screen;
    public final int step;
    
    public TutorialTrickTask(final GameScreen screen, final int step) {
        super();
        this.screen = screen;
        this.step = step;
    }
    
    @Override
    public final void run() {
        switch (this.step) {
            case 0: {
                SceneManager.sounds.play(4, 1.0f);
                return;
            }
            default: {
                GameScreen.reset();
                final Task tutorialListener = this.screen.tutorialListener;
                MessageDialog.showWithCallbacks("Awesome!", "Finally, let's try a trick! While riding the skateboard, lift the finger closest to the middle of the board. Pause for a moment, then lift your remaining finger.", tutorialListener, tutorialListener);
                return;
            }
        }
    }
}
