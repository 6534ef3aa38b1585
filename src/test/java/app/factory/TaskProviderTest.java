/*
 * Checks that TaskProvider runs none of its four suppliers when built and runs every one of them
 * again on each get, so each Task it returns holds newly made values.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import model.TaskInfo;
import source.BackgroundDataSource;
import store.TaskStore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskProviderTest {
    @Test
    public void everyGetBuildsANewTaskFromFreshProviderValues() {
        List<Object> made = new ArrayList<>();
        TaskProvider provider = new TaskProvider(
                () -> add(made, new Executor() {
                    public void execute(Runnable r) { r.run(); }
                }),
                () -> add(made, new TaskStore() { }),
                () -> add(made, new TaskListener() {
                    public void onProgress(TaskInfo task, int percent) { }
                    public void onProgressChanged(TaskInfo task, int bytesTotal, boolean success) { }
                }),
                () -> add(made, new BackgroundDataSource() { }));
        // The provider has been built but nothing has been made, so the suppliers run only on get.
        assertEquals(0, made.size());

        Task first = (Task) provider.get();
        Task second = (Task) provider.get();
        assertNotSame(first, second);
        // Each get draws once from all four suppliers in the order executor, store, listener, data
        // source, so two gets leave 8 entries: 0 to 3 for first, 4 to 7 for second.
        assertEquals(8, made.size());
        assertSame(made.get(0), first.executor);
        assertSame(made.get(1), first.store);
        assertSame(made.get(2), first.listener);
        assertSame(made.get(3), first.backgroundDataSource);
        assertSame(made.get(4), second.executor);
        assertSame(made.get(7), second.backgroundDataSource);
    }

    /**
     * Records each supplied object in call order and returns it, so the lambda yields that same
     * object.
     */
    private static Object add(List<Object> made, Object o) {
        made.add(o);
        return o;
    }
}
