// Stand-in for the game engine's surface view: draws nothing; runs the frame loop on the main
// looper (a frame every 16 ms while resumed) and passes touches to the input.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import platform.LifecycleListener;

public class GameView extends View {
    static final long FRAME_MILLIS = 16;

    private final LifecycleListener listener;
    private final AndroidGraphics graphics;
    private final AndroidInput input;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean created;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            graphics.frameStart();
            input.processEvents();
            listener.update();
            if (running) {
                // Frames here run on the main thread, one 16 ms delay after the last one ended,
                // unlike the engine, whose surface view renders on its own GL thread.
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public GameView(Context context, LifecycleListener listener, AndroidGraphics graphics, AndroidInput input) {
        super(context);
        this.listener = listener;
        this.graphics = graphics;
        this.input = input;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        input.onTouch(event);
        return true;
    }

    void resume() {
        if (created) {
            listener.resume();
        } else {
            created = true;
            listener.ensureInitialized();
        }
        graphics.resetFrameTime();
        if (!running) {
            running = true;
            handler.post(frame);
        }
    }

    void pause() {
        running = false;
        handler.removeCallbacks(frame);
        listener.pause();
    }

    void dispose() {
        running = false;
        handler.removeCallbacks(frame);
        listener.dispose();
    }
}
