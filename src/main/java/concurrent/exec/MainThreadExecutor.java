/*
 * Pairs two ways to run work. execute and getTaskExecutor use a CancelableExecutor that wraps the
 * given ExecutorService for background tasks. getPostExecutor and postToMain send runnables
 * through a Handler to the Android main thread.
 */
package concurrent.exec;

import android.os.Handler;
import android.os.Looper;

import app.work.cancel.CancelableExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {

    private final CancelableExecutor taskExecutor;

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor postExecutor = new HandlerExecutor(this);

    public MainThreadExecutor(ExecutorService executorService) {
        this.taskExecutor = new CancelableExecutor(executorService);
    }

    public final CancelableExecutor getTaskExecutor() {
        return this.taskExecutor;
    }

    public final Executor getPostExecutor() {
        return this.postExecutor;
    }

    public final void postToMain(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    public final void execute(Runnable runnable) {
        this.taskExecutor.execute(runnable);
    }
}
