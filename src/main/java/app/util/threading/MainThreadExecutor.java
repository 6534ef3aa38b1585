/*
 * Executor that hands each command to the shared AppExecutors background pool.
 */
package app.util.threading;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {

    public MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
        AppExecutors.getInstance().postToBackground(command);
    }
}
