// Stand-in for WorkManager's processor: the work it is running, and the work stopped and cancelled
// through it.
package androidx.work.impl;

import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    private final Set<String> running = new HashSet<>();
    private final Set<String> cancelled = new HashSet<>();

    // Test hook: work the processor has started.
    public synchronized boolean startWork(String id) {
        return !cancelled.contains(id) && running.add(id);
    }

    // Stops the work if it runs and marks it cancelled; true when it was running.
    public synchronized boolean j(String id) {
        cancelled.add(id);
        return running.remove(id);
    }

    // Test hooks.
    public synchronized boolean isRunning(String id) {
        return running.contains(id);
    }

    public synchronized boolean isCancelled(String id) {
        return cancelled.contains(id);
    }
}
