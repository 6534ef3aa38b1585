/*
 * Adapts MainThreadExecutor to the Executor interface by handing each runnable to postToMain, so
 * it runs on the main looper's thread.
 */
package concurrent.exec;

import java.util.concurrent.Executor;

final class HandlerExecutor implements Executor {
    final MainThreadExecutor owner;

    HandlerExecutor(MainThreadExecutor mainThreadExecutor) {
        this.owner = mainThreadExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.owner.postToMain(runnable);
    }
}
