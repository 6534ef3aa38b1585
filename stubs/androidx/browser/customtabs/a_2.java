// Stand-in for the game engine's file resolver that the asset loaders take: a path is an
// internal file (an asset of the app).
package androidx.browser.customtabs;

import com.badlogic.gdx.backends.android.c_2;

public class a_2 {
    public c_2 resolve(String path) {
        return engine.Core.files.internal(path);
    }
}
