package app.util.threading;

/**
 * Base of the dispatchers that run work off the main thread and post work to it.
 */
public abstract class TaskDispatcher {
    public abstract void postToMain(Runnable runnable);
}
