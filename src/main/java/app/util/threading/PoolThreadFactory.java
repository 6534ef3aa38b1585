package app.util.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads in creation order. They are daemon threads, so idle pool threads do not
 * keep the process alive.
 */
final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("app_pool_" + threadId.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
