package tutorial;

/**
 * How far the player has come through the tutorial. GameScreen waits on each stage's condition;
 * the dialog's buttons (StateTask kind 2) move on to the next stage.
 */
public final class TutorialProgress
{
	public int stage;
}
