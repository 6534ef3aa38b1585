// Stand-in for the game engine's statics under their short names: e = graphics, g = input,
// h = files, j = model batch (the same objects as engine.Core's).
package a2;

import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;

public class a_2 {
    public static AndroidGraphics e;
    public static AndroidInput g;
    public static AndroidFiles h;
    public static graphics.ModelBatch j;
}
