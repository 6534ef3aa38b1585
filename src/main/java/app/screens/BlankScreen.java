/*
 * Screen that draws nothing, ignores every lifecycle and input hook, and never reports itself
 * done. Its constructor only calls a() on the given application.
 */
package app.screens;

import com.badlogic.gdx.backends.android.AndroidApplication;

public final class BlankScreen implements InputScreen
{
    public BlankScreen(final AndroidApplication androidApplication) {
        androidApplication.a();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(final AndroidApplication androidApplication) {
    }

    @Override
    public final boolean isDone() {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void update(final AndroidApplication androidApplication) {
    }
}
