// Stand-in for the game engine's files: internal handles are the app's assets (the activity's
// Android AssetManager), local handles live in the app's files dir.
package com.badlogic.gdx.backends.android;

import android.content.Context;

public class AndroidFiles {
    private final Context context;

    public AndroidFiles(Context context) {
        this.context = context;
    }

    public c_2 internal(String path) {
        return new c_2(context.getAssets(), path);
    }

    /** Internal handle. */
    public c_2 d(String path) {
        return internal(path);
    }

    public c_2 local(String path) {
        return new c_2(context.getFilesDir(), path);
    }

    /** Local handle. */
    public c_2 b(String path) {
        return local(path);
    }
}
