/*
 * Runs tasks either on a fixed pool of four threads or on the main thread through an asynchronous
 * Handler. The Handler is created under a lock on the first post to the main thread and reused for
 * every later post.
 */
package app.util.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadPoster extends TaskDispatcher {
    private final ExecutorService threadPool;

    private final Object lock = new Object();
    private volatile Handler mainHandler;

    // Creates an asynchronous handler, using the hidden constructor before API 28
    private static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper);
        }
        // Before API 28 the three-argument constructor is reached by reflection with the async
        // flag set to true; any of the four reflection failures falls back to an ordinary
        // synchronous Handler.
        try {
            Constructor declaredConstructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
            return (Handler) declaredConstructor.newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException e) {
            return new Handler(looper);
        } catch (InstantiationException e) {
            return new Handler(looper);
        } catch (NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public MainThreadPoster() {
        // At most four tasks run at once; further tasks queue until a thread frees up.
        threadPool = Executors.newFixedThreadPool(4, new PoolThreadFactory());
    }

    public final void postToMain(Runnable runnable) {
        // Checked again inside the lock on the volatile field, so concurrent first posts create
        // only one Handler.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    public final void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
