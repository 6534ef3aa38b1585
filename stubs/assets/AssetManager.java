// Stand-in for the game engine's asset manager under its readable names (the same manager as
// h0.f_2).
package assets;

public class AssetManager extends h0.f_2 {
    public void load(Class<?> type, String path) {
        A(type, path);
    }

    public <T> T get(Class<T> type, String path) {
        return t(type, path);
    }

    public boolean isLoaded(String path) {
        return z(path);
    }

    /** Whether nothing is queued or waiting to be reloaded. */
    public boolean isLoaded() {
        return allLoaded();
    }

    public void unload(String path) {
        F(path);
    }

    public boolean update() {
        return G();
    }

    public void setLoader(Class<?> type, AssetLoader loader) {
        loaders.put(type, loader);
    }

    public void dispose() {
        clear();
    }
}
