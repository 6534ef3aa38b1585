// Stand-in for the game engine's asset loader base: the asset manager hands a loader the path
// and the parameters given with load; the loader resolves the path to a file handle.
package assets;

import androidx.browser.customtabs.a_2;
import com.badlogic.gdx.backends.android.c_2;

public abstract class AssetLoader {
    private final a_2 resolver;

    protected AssetLoader(a_2 resolver) {
        this.resolver = resolver;
    }

    public c_2 resolve(String path) {
        return resolver.resolve(path);
    }

    /** Loads the asset at path; params is what was given with load (may be null). */
    public abstract Object load(h0.f_2 manager, String path, Object params);
}
