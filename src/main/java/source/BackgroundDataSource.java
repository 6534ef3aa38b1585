package source;

/**
 * Where a Task reads its data off the main thread; TaskProvider reads it from its provider.
 */
public interface BackgroundDataSource {
}
