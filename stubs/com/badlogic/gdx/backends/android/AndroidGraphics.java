// Stand-in for the game engine's graphics: display size and density from the activity's display
// metrics, the frame's delta time, and the GL object (nothing is drawn).
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.SystemClock;
import android.util.DisplayMetrics;

public class AndroidGraphics {
    private final Activity activity;
    private final gfx.BatchFrame gl = new gfx.BatchFrame();
    private long lastFrame = SystemClock.uptimeMillis();
    private float delta;

    public AndroidGraphics(Activity activity) {
        this.activity = activity;
    }

    private DisplayMetrics metrics() {
        return activity.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    public int getHeight() {
        return metrics().heightPixels;
    }

    /** Width in pixels. */
    public int i() {
        return getWidth();
    }

    /** Height in pixels. */
    public int h() {
        return getHeight();
    }

    public float getDensity() {
        return metrics().density;
    }

    /** Seconds since the previous frame. */
    public float c() {
        return delta;
    }

    /** The GL object. */
    public gfx.BatchFrame f() {
        return gl;
    }

    /** Restarts the frame clock, so the first frame after a resume has no pause in its delta. */
    void resetFrameTime() {
        lastFrame = SystemClock.uptimeMillis();
    }

    void frameStart() {
        long now = SystemClock.uptimeMillis();
        delta = (now - lastFrame) / 1000f;
        lastFrame = now;
    }
}
