/*
 * Lazily created singleton that gives access to a background pool, main-thread posting and a
 * shared static Executor. The static Executor forwards each task to the singleton's pool, so its
 * first use creates the instance.
 */
package app.util.threading;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors extends TaskDispatcher {

    private static volatile AppExecutors instance;
    private MainThreadPoster mainThreadPoster;
    private static final Executor executor;

    private AppExecutors() {
        mainThreadPoster = new MainThreadPoster();
    }

    /**
     * Double-checked locking on the volatile field means only one instance is built, even when
     * several threads make the first call at once.
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        mainThreadPoster.getClass();
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Executor getExecutor() {
        return executor;
    }

    /**
     * Runs the task on the four-thread pool owned by the poster, not on the main thread.
     */
    public final void postToBackground(Runnable runnable) {
        mainThreadPoster.execute(runnable);
    }

    public final void postToMain(Runnable runnable) {
        mainThreadPoster.postToMain(runnable);
    }

    static {
        executor = new MainThreadExecutor();
    }
}
