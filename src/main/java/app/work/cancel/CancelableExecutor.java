package app.work.cancel;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The executor that work and its cancellation runnables run on: each task goes to the wrapped
 * ExecutorService.
 */
public final class CancelableExecutor implements Executor {
    private final ExecutorService executorService;

    public CancelableExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
