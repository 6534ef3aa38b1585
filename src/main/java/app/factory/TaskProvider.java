/*
 * Builds a new Task on each get() call by pulling its four collaborators from separately injected
 * providers and casting them to Executor, TaskStore, TaskListener and BackgroundDataSource.
 * Nothing is cached, so every call asks each provider again and yields a fresh Task.
 */
package app.factory;

import inject.InstanceFactory;
import provider.InstanceProvider;
import source.BackgroundDataSource;
import store.TaskStore;

import java.util.concurrent.Executor;

public final class TaskProvider implements InstanceFactory {

    private final InstanceProvider executorProvider;

    private final InstanceProvider serviceProvider;

    private final InstanceProvider listenerProvider;

    private final InstanceProvider backgroundDataSourceProvider;

    public TaskProvider(InstanceProvider executorProvider, InstanceProvider serviceProvider, InstanceProvider listenerProvider, InstanceProvider backgroundDataSourceProvider) {
        this.executorProvider = executorProvider;
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
        this.backgroundDataSourceProvider = backgroundDataSourceProvider;
    }

    @Override
    public final Object get() {
        // A provider that returns an object of another type fails here with ClassCastException
        // before any Task is built.
        Executor executor = (Executor) this.executorProvider.get();
        TaskStore dao = (TaskStore) this.serviceProvider.get();
        TaskListener listener = (TaskListener) this.listenerProvider.get();
        BackgroundDataSource backgroundDataSource = (BackgroundDataSource) this.backgroundDataSourceProvider.get();
        return new Task(executor, dao, listener, backgroundDataSource);
    }
}
