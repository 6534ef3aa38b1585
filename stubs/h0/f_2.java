// Stand-in for the game engine's asset manager (its short names; assets.AssetManager adds
// the readable ones). Assets are keyed by path and counted by reference; each is made once as
// the most-derived class of its family (textures o0.n_2, fonts p0.d_2, others through the loader
// set for the asked type or a supertype). update() loads one queued asset per call. When the GL
// context is lost (the activity pauses; graphics.Texture holds the game's manager) loaded
// textures are queued again and reloaded in place.
package h0;

import assets.AssetLoader;
import com.badlogic.gdx.backends.android.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class f_2 {
    private static final Pattern PAGE = Pattern.compile("page\\s+id=\\d+\\s+file=\"([^\"]+)\"");

    private static final class Entry {
        final String path;
        final Class<?> type;
        final Object params;
        Object asset;
        boolean loaded;
        int refCount = 1;

        Entry(String path, Class<?> type, Object params) {
            this.path = path;
            this.type = type;
            this.params = params;
        }
    }

    private final HashMap<String, Entry> entries = new LinkedHashMap<>();
    private final ArrayList<Entry> queue = new ArrayList<>();
    protected final HashMap<Class<?>, AssetLoader> loaders = new HashMap<>();

    /** Queues the asset (or counts one more reference to it). */
    public void A(Class<?> type, String path) {
        B(path, type, null);
    }

    /** Queues the asset with loader parameters. */
    public void B(String path, Class<?> type, Object params) {
        Entry entry = entries.get(path);
        if (entry != null) {
            entry.refCount++;
            return;
        }
        entry = new Entry(path, type, params);
        entries.put(path, entry);
        queue.add(entry);
    }

    /** Loads every queued asset. */
    public void s() {
        while (!G()) {
            // one asset per step
        }
    }

    /** The loaded asset at path. */
    @SuppressWarnings("unchecked")
    public <T> T t(Class<T> type, String path) {
        Entry entry = entries.get(path);
        if (entry == null || !entry.loaded || !type.isInstance(entry.asset)) {
            throw new RuntimeException("Asset not loaded: " + path);
        }
        return (T) entry.asset;
    }

    /** Whether the asset at path is loaded. */
    public boolean z(String path) {
        Entry entry = entries.get(path);
        return entry != null && entry.loaded;
    }

    /** Drops one reference; at none the asset is dropped (or taken off the queue). */
    public void F(String path) {
        Entry entry = entries.get(path);
        if (entry == null) {
            throw new RuntimeException("Asset not loaded: " + path);
        }
        if (--entry.refCount <= 0) {
            entries.remove(path);
            queue.remove(entry);
        }
    }

    /** Loads the next queued asset; true when nothing is left to load. */
    public boolean G() {
        if (!queue.isEmpty()) {
            Entry entry = queue.remove(0);
            try {
                if (entry.asset == null) {
                    entry.asset = create(entry);
                } else if (!resolve(entry.path).exists()) {
                    throw new RuntimeException("File not found: " + entry.path + " (Internal)");
                }
            } catch (RuntimeException e) {
                entries.remove(entry.path);
                throw new RuntimeException("Couldn't load asset: " + entry.path, e);
            }
            entry.loaded = true;
        }
        return queue.isEmpty();
    }

    protected boolean allLoaded() {
        return queue.isEmpty();
    }

    protected void clear() {
        entries.clear();
        queue.clear();
    }

    private static c_2 resolve(String path) {
        return engine.Core.files.internal(path);
    }

    private Object create(Entry entry) {
        for (Class<?> c = entry.type; c != null; c = c.getSuperclass()) {
            AssetLoader loader = loaders.get(c);
            if (loader != null) {
                return loader.load(this, entry.path, entry.params);
            }
        }
        c_2 file = resolve(entry.path);
        if (!file.exists()) {
            throw new RuntimeException("File not found: " + entry.path + " (Internal)");
        }
        if (entry.type.isAssignableFrom(o0.n_2.class)) {
            return new o0.n_2(file, 0, false);
        }
        if (entry.type.isAssignableFrom(p0.d_2.class)) {
            Matcher page = PAGE.matcher(file.readString());
            String png = page.find() ? page.group(1) : file.name().replaceFirst("\\.fnt$", "") + ".png";
            return new p0.d_2(file, file.sibling(png));
        }
        throw new RuntimeException("No loader for type: " + entry.type.getName());
    }

    /** The GL context is gone: every loaded texture is queued to be reloaded in place. */
    public void contextLost() {
        for (Entry entry : entries.values()) {
            if (entry.loaded && entry.asset instanceof graphics.Texture) {
                entry.loaded = false;
                queue.add(entry);
            }
        }
    }
}
