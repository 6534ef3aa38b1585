package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalvonor.fingerboardHD.free.FingerboardHDAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: does the host's part under Robolectric and no more. It mounts the app's assets,
 * builds the activity through its real lifecycle, runs its frame loop and feeds the player's input
 * from -Dinput (steps split by ';'): {@code tap X Y}, {@code down ID X Y}, {@code move ID X Y},
 * {@code up ID}, {@code back}, {@code wait MS}, {@code pause} (the app goes to the background and
 * comes back). It prints what changes for the player. Screen size from -Dscreen (default 800x480).
 * Tests drive the app through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static ActivityController<FingerboardHDAndroid> controller;
    public static FingerboardHDAndroid activity;
    private static final Map<Integer, float[]> pointers = new LinkedHashMap<>();
    private static long downTime;
    private static String seen = "";

    @Test
    public void run() {
        launch(System.getProperty("screen", "800x480"));
        report();
        for (String step : System.getProperty("input", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            System.out.println("> " + step.trim());
            switch (w[0]) {
                case "tap": tap(f(w[1]), f(w[2])); break;
                case "down": touch(MotionEvent.ACTION_DOWN, (int) f(w[1]), f(w[2]), f(w[3])); break;
                case "move": touch(MotionEvent.ACTION_MOVE, (int) f(w[1]), f(w[2]), f(w[3])); break;
                case "up": touch(MotionEvent.ACTION_UP, (int) f(w[1]), 0, 0); break;
                case "back": back(); break;
                case "pause": controller.pause().stop(); controller.restart().start().resume(); break;
                case "wait":
                    for (long t = (long) f(w[1]); t > 0; t -= 100) {
                        frames(Math.min(100, t));
                        report();
                    }
                    break;
                default: System.out.println("unknown step: " + step);
            }
            frames(50);
            report();
        }
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }

    /** Mounts the assets, sets the screen size and starts the activity with its first frame. */
    public static FingerboardHDAndroid launch(String size) {
        String[] wh = size.split("x");
        RuntimeEnvironment.setQualifiers("w" + wh[0] + "dp-h" + wh[1] + "dp-land-mdpi");
        RuntimeEnvironment.getApplication().getAssets()
                .addAssetPath(new File(System.getProperty("assets")).getAbsolutePath());
        pointers.clear();
        seen = "";
        // A layout pass would otherwise move the app's clock on by a frame at once, at a moment
        // that hangs on when the worker threads post; so the frame loop keeps its own time.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        controller = Robolectric.buildActivity(FingerboardHDAndroid.class).setup();
        activity = controller.get();
        frames(50);
        return activity;
    }

    /** From a fresh start to the main menu, its first-run reward dialog closed. */
    public static void toMenu() {
        launch("800x480");
        frames(6000);
        tap(400, 240);
        frames(1000);
        back();
        frames(50);
    }

    /** Runs the frame loop for this many milliseconds of the app's clock. */
    public static void frames(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        frames(50);
        touch(MotionEvent.ACTION_UP, 0, x, y);
    }

    /** One pointer goes down, moves or goes up, with the other pointers still held. */
    public static void touch(int action, int id, float x, float y) {
        if (action == MotionEvent.ACTION_UP && pointers.containsKey(id)) {
            x = pointers.get(id)[0];
            y = pointers.get(id)[1];
        }
        if (pointers.isEmpty()) downTime = SystemClock.uptimeMillis();
        pointers.put(id, new float[]{x, y});
        int n = pointers.size(), index = 0, i = 0;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (Map.Entry<Integer, float[]> p : pointers.entrySet()) {
            if (p.getKey() == id) index = i;
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = p.getKey();
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p.getValue()[0];
            coords[i++].y = p.getValue()[1];
        }
        int masked = action;
        if (n > 1 && action == MotionEvent.ACTION_DOWN) masked = MotionEvent.ACTION_POINTER_DOWN;
        if (n > 1 && action == MotionEvent.ACTION_UP) masked = MotionEvent.ACTION_POINTER_UP;
        if (masked != action) masked |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), masked, n, props,
                coords, 0, 0, 1, 1, 0, 0, 0, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
        if (action == MotionEvent.ACTION_UP) pointers.remove(id);
    }

    public static void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The screen the game shows now. */
    public static Object screen() {
        SceneManager manager = manager();
        return manager == null ? null : manager.currentScene;
    }

    static SceneManager manager() {
        for (Object o : new Object[]{activity, gameView()}) {
            Object manager = field(o, SceneManager.class);
            if (manager != null) return (SceneManager) manager;
        }
        return null;
    }

    static View gameView() {
        return activity.findViewById(android.R.id.content) == null ? null
                : ((android.view.ViewGroup) ((android.view.ViewGroup) activity
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** The first field value of this type held by the object or its classes. */
    static Object field(Object owner, Class<?> type) {
        for (Class<?> c = owner == null ? null : owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field fld : c.getDeclaredFields()) {
                if (fld.getType().isPrimitive()) continue;
                try {
                    fld.setAccessible(true);
                    Object v = fld.get(owner);
                    if (type.isInstance(v)) return v;
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
        }
        return null;
    }

    static Object staticField(Class<?> c, String name) {
        try {
            Field fld = c.getDeclaredField(name);
            fld.setAccessible(true);
            return fld.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the screen, dialog, coins, opened links and the finished state when they change. */
    static void report() {
        Object s = screen();
        StringBuilder b = new StringBuilder("screen: " + (s == null ? "-" : s.getClass().getSimpleName()));
        Object resuming = field(manager(), app.screens.ResumeScreen.class);
        if (resuming != null) b.append(" | waiting: ").append(field(resuming, String.class));
        Class<?> dialog = app.screens.MessageDialog.class;
        if (app.screens.MessageDialog.showing) {
            b.append(" | dialog: ").append(staticField(dialog, "body")).append(" / ")
                    .append(staticField(dialog, "heading"));
        }
        if (SceneManager.playerProfile != null) {
            b.append(" | coins: ").append(SceneManager.playerProfile.getCoins());
        }
        if (activity.isFinishing()) b.append(" | activity finished");
        if (!b.toString().equals(seen)) System.out.println(seen = b.toString());
        Intent opened;
        while ((opened = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("opened: " + opened.getAction() + " " + opened.getData());
        }
    }
}
