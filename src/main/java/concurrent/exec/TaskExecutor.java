package concurrent.exec;

import app.work.cancel.CancelableExecutor;

import java.util.concurrent.Executor;

/**
 * Runs work on a background executor and posts work to the main thread.
 */
public interface TaskExecutor {
    void execute(Runnable runnable);

    void postToMain(Runnable runnable);

    Executor getPostExecutor();

    CancelableExecutor getTaskExecutor();
}
