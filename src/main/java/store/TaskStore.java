package store;

/**
 * The store a Task keeps its work in; TaskProvider reads it from the service provider.
 */
public interface TaskStore {
}
