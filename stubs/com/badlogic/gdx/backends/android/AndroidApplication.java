// Stand-in for the game engine's Android activity: makes the game view and the engine statics,
// runs the listener through the activity's lifecycle, catches the back key for the game, and
// drops the GL context (managed textures must reload) when paused.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.contracts.SettingsStore;
import config.AppConfig;
import graphics.ModelBatch;
import graphics.Texture;
import platform.LifecycleListener;

public class AndroidApplication extends Activity {
    private GameView view;
    private AndroidGraphics graphics;
    private AndroidInput input;
    private AndroidPreferences preferences;
    private boolean catchBackKey;

    /** Makes the engine statics and the game view that runs the listener. */
    public View e(LifecycleListener listener, AppConfig config) {
        graphics = new AndroidGraphics(this);
        input = new AndroidInput();
        AndroidFiles files = new AndroidFiles(this);
        ModelBatch modelBatch = new ModelBatch();
        engine.Core.app = this;
        engine.Core.graphics = graphics;
        engine.Core.display = graphics;
        engine.Core.input = input;
        engine.Core.files = files;
        engine.Core.clock = new AndroidClock();
        engine.Core.modelBatch = modelBatch;
        a2.a_2.e = graphics;
        a2.a_2.g = input;
        a2.a_2.h = files;
        a2.a_2.j = modelBatch;
        view = new GameView(this, listener, graphics, input);
        return view;
    }

    /** Finishes the activity. */
    public void a() {
        finish();
    }

    public AndroidGraphics b() {
        return graphics;
    }

    public AndroidInput c() {
        return input;
    }

    /** The game's preferences. */
    public SettingsStore d() {
        if (preferences == null) {
            preferences = new AndroidPreferences(getPreferences(MODE_PRIVATE));
        }
        return preferences;
    }

    /** From now on the back key goes to the game's input listener instead of closing the activity. */
    public void h() {
        catchBackKey = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (view != null) {
            view.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (view != null) {
            view.pause();
            Texture.invalidateAllTextures();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) {
            view.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && catchBackKey && input != null) {
            input.onKey(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
