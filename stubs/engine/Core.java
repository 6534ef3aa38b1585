// Stand-in for the game engine's statics (app, input, graphics/display, files, clock, model batch);
// set by AndroidApplication.e(...) when the game view is made.
package engine;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidClock;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

public class Core {
    public static AndroidApplication app;
    public static AndroidInput input;
    public static AndroidGraphics graphics;
    /** The same object as graphics. */
    public static AndroidGraphics display;
    public static AndroidFiles files;
    public static AndroidClock clock;
    public static graphics.ModelBatch modelBatch;
}
