/*
 * Contract for a screen: lifecycle hooks, per-frame update and render, and a completion flag.
 */
package app.screens;

import com.badlogic.gdx.backends.android.AndroidApplication;

public interface InputScreen {
	public void dispose();
	public void resume();
	public void pause();
	public void update(AndroidApplication app);
	public void render(AndroidApplication app);
	public boolean isDone();
}
