// Stand-in for the game engine's input: touches on the game view and the back key are queued as
// they arrive and handed to the one current listener at the start of the next frame; the
// "just touched" flag holds for the frame in which a touch down is handed on.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

import app.contracts.GameInputListener;

import java.util.ArrayList;

public class AndroidInput {
    private static final int DOWN = 0, MOVE = 1, UP = 2, KEY = 3;

    private GameInputListener listener;
    private final ArrayList<int[]> queue = new ArrayList<>();
    private boolean justTouched;

    public void setInputListener(GameInputListener listener) {
        this.listener = listener;
    }

    public void setListener(GameInputListener listener) {
        setInputListener(listener);
    }

    public void setHandler(GameInputListener listener) {
        setInputListener(listener);
    }

    /** Makes the listener the current one (there is one current listener). */
    public void addListener(GameInputListener listener) {
        setInputListener(listener);
    }

    /** Sets the current listener. */
    public void g(GameInputListener listener) {
        setInputListener(listener);
    }

    public GameInputListener getInputListener() {
        return listener;
    }

    /** Drops the listener, queued events and the touched flag. */
    public void reset() {
        listener = null;
        queue.clear();
        justTouched = false;
    }

    /** Whether a touch went down in this frame. */
    public boolean b() {
        return justTouched;
    }

    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                add(DOWN, event, index);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    add(MOVE, event, i);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                add(UP, event, index);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    add(UP, event, i);
                }
                break;
            default:
                break;
        }
    }

    private void add(int kind, MotionEvent event, int index) {
        queue.add(new int[] {kind, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index)});
    }

    void onKey(int keyCode) {
        queue.add(new int[] {KEY, keyCode, 0, 0});
    }

    /** Hands the queued events to the current listener, each to the one current at its turn. */
    void processEvents() {
        justTouched = false;
        ArrayList<int[]> events = new ArrayList<>(queue);
        queue.clear();
        for (int[] e : events) {
            if (e[0] == DOWN) {
                justTouched = true;
            }
            GameInputListener target = listener;
            if (target == null) {
                continue;
            }
            switch (e[0]) {
                case DOWN:
                    target.onTouchDown(e[1], e[2]);
                    break;
                case MOVE:
                    target.onSwipe(e[1], e[2], e[3]);
                    break;
                case UP:
                    target.onTouchUp(e[1], e[2]);
                    break;
                default:
                    target.onBackKey(e[1]);
                    break;
            }
        }
    }
}
