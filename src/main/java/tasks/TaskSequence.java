package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Runs scheduled tasks on the main thread, where the game's frames run: each after its delay, then
 * again at its interval as many more times as asked. A new sequence runs at once; pause holds every
 * task's time until resume, and stop drops every queued task so none of them fires later.
 */
public final class TaskSequence {
    // How often, in milliseconds, the queued tasks' times are brought up to date.
    private static final long TICK = 16;

    public final Queue tasks = new Queue();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };
    private boolean running;
    private boolean paused;
    private long lastMillis;

    public TaskSequence() {
        start();
    }

    /**
     * Queues the task to run after delaySeconds, and then repeatCount more times, intervalSeconds
     * apart.
     */
    public final void add(ScheduledTask task, float delaySeconds, float intervalSeconds, int repeatCount) {
        advance();
        task.time = delaySeconds;
        task.interval = intervalSeconds;
        task.repeats = repeatCount;
        tasks.add(task);
        schedule();
    }

    public final void start() {
        running = true;
        paused = false;
        lastMillis = SystemClock.uptimeMillis();
        schedule();
    }

    public final void pause() {
        if (running && !paused) {
            advance();
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public final void resume() {
        if (running && paused) {
            paused = false;
            lastMillis = SystemClock.uptimeMillis();
            schedule();
        }
    }

    public final void stop() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
        tasks.clear();
    }

    /**
     * Counts the time since the last call off every queued task, while the sequence runs.
     */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (running && !paused) {
            float elapsed = (now - lastMillis) / 1000.0f;
            for (int i = 0; i < tasks.size; i++) {
                tasks.get(i).time -= elapsed;
            }
        }
        lastMillis = now;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (running && !paused && tasks.size > 0) {
            handler.postDelayed(tick, TICK);
        }
    }

    /**
     * Runs the tasks whose time has come. A repeating task is queued again for its next run before
     * it runs, a finished one leaves the queue, so a task sees the queue as it will be.
     */
    private void update() {
        advance();
        ArrayList<ScheduledTask> due = new ArrayList<ScheduledTask>();
        for (int i = 0; i < tasks.size; i++) {
            ScheduledTask task = tasks.get(i);
            if (task.time <= 0.0f) {
                due.add(task);
                if (task.repeats > 0) {
                    task.repeats--;
                    task.time += task.interval;
                } else {
                    tasks.remove(i--);
                }
            }
        }
        for (int i = 0; i < due.size(); i++) {
            // A task that stops the sequence drops the ones still due with the rest.
            if (!running) {
                break;
            }
            due.get(i).run();
        }
        schedule();
    }

    /**
     * The queued tasks in the order they were added; size is their count.
     */
    public static final class Queue {
        public int size;
        private final ArrayList<ScheduledTask> items = new ArrayList<ScheduledTask>();

        public final ScheduledTask get(int index) {
            return items.get(index);
        }

        final void add(ScheduledTask task) {
            items.add(task);
            size = items.size();
        }

        final void remove(int index) {
            items.remove(index);
            size = items.size();
        }

        final void clear() {
            items.clear();
            size = 0;
        }
    }
}
