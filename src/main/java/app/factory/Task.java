package app.factory;

import source.BackgroundDataSource;
import store.TaskStore;

import java.util.concurrent.Executor;

/**
 * A task and the dependencies TaskProvider read for it when it was built.
 */
public final class Task {
    final Executor executor;
    final TaskStore store;
    final TaskListener listener;
    final BackgroundDataSource backgroundDataSource;

    Task(Executor executor, TaskStore store, TaskListener listener, BackgroundDataSource backgroundDataSource) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.backgroundDataSource = backgroundDataSource;
    }
}
