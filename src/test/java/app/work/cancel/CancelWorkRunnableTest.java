/*
 * Drives CancelWorkRunnable through an e_2 that is built over an in-memory WorkDatabase and a
 * single scheduler that logs every schedule and cancel call. Each test first builds the same
 * dependency chain. It then cancels by id, by the offline-ping tag or by unique name. Afterwards
 * it checks which specs end up cancelled, which calls the scheduler saw and what the runnable's
 * future holds. The last test makes the scheduler throw, then checks that the states are restored
 * and that the exception reaches the future.
 */
package app.work.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.b0_2;
import androidx.work.c_2;
import androidx.work.e0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.e_2;
import androidx.work.x_2;

import operation.WorkScheduler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class CancelWorkRunnableTest {
    /**
     * Scheduler calls in the order made; tests compare the whole list, so an extra or reordered
     * call fails.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * When set, the scheduler's cancel records the call first and then throws.
     */
    private boolean failCancel;
    private final WorkDatabase db = new WorkDatabase();
    private final e_2 wm = new e_2(new c_2(10), db, List.of(new WorkScheduler() {
        public void schedule(String... ids) {
            calls.add("schedule " + String.join(",", ids));
        }

        public void cancel(String id) {
            calls.add("cancel " + id);
            if (failCancel) throw new IllegalStateException("scheduler down");
        }
    }));

    /**
     * The root id has to be a UUID string, because forId is handed UUID.fromString(root).
     */
    private final String root = UUID.randomUUID().toString();

    // root <- a (blocked) <- done (succeeded) <- b (blocked); "other" is unrelated enqueued work.
    private void chain(String name, String... tags) {
        // Only root gets the name and tags, so a lookup by name or tag finds just root. Cancelling
        // a and b therefore has to follow the dependency rows onward from root.
        db.insertWorkSpec(root, e0_2.ENQUEUED, name, tags);
        db.insertWorkSpec("a", e0_2.BLOCKED, null);
        db.insertWorkSpec("done", e0_2.SUCCEEDED, null);
        db.insertWorkSpec("b", e0_2.BLOCKED, null);
        db.insertWorkSpec("other", e0_2.ENQUEUED, null);
        db.insertDependency("a", root);
        db.insertDependency("done", "a");
        db.insertDependency("b", "done");
    }

    /**
     * Cancellation passes through a finished spec without changing it: done stays SUCCEEDED while
     * b, which depends on it, is cancelled, and the unrelated spec stays enqueued.
     */
    private void assertChainCancelled() {
        assertEquals(e0_2.CANCELLED, db.getState(root));
        assertEquals(e0_2.CANCELLED, db.getState("a"));
        assertEquals(e0_2.SUCCEEDED, db.getState("done"));
        assertEquals(e0_2.CANCELLED, db.getState("b"));
        assertEquals(e0_2.ENQUEUED, db.getState("other"));
    }

    @Test
    public void forIdCancelsChainKeepsFinishedWorkAndReschedules() throws Exception {
        chain(null);
        // Root is marked running, so the test can check that cancelling stops it.
        wm.i().startWork(root);
        CancelWorkRunnable r = CancelWorkRunnable.forId(wm, UUID.fromString(root));
        r.run();
        assertChainCancelled();
        assertFalse(wm.i().isRunning(root));
        assertTrue(wm.i().isCancelled(root));
        // Cancelling by id asks the scheduler to cancel only root, then schedules the remaining
        // enqueued work, which here is just other.
        assertEquals(List.of("cancel " + root, "schedule other"), calls);
        assertSame(b0_2.a, r.getFuture().getState());
        assertSame(b0_2.a, r.getFuture().get());
    }

    @Test
    public void forOfflinePingCancelsTaggedWork() {
        chain(null, "offline_ping_sender_work");
        CancelWorkRunnable r = CancelWorkRunnable.forOfflinePing(wm);
        r.run();
        assertChainCancelled();
        assertEquals(List.of("cancel " + root, "schedule other"), calls);
        assertSame(b0_2.a, r.getFuture().getState());
    }

    @Test
    public void byNameCancelsNamedWorkWithoutRescheduling() {
        chain("sync");
        CancelWorkRunnable r = new CancelByNameRunnable(wm, "sync");
        r.run();
        assertChainCancelled();
        // Cancelling by name makes no rescheduling call, so the log holds only the cancel.
        assertEquals(List.of("cancel " + root), calls);
        assertSame(b0_2.a, r.getFuture().getState());
    }

    @Test
    public void schedulerErrorGoesToFutureAndRollsBack() throws Exception {
        chain(null);
        failCancel = true;
        CancelWorkRunnable r = CancelWorkRunnable.forId(wm, UUID.fromString(root));
        r.run();
        // The scheduler's exception leaves root, a and b in their starting states, and no schedule
        // call follows the failed cancel.
        assertEquals(e0_2.ENQUEUED, db.getState(root));
        assertEquals(e0_2.BLOCKED, db.getState("a"));
        assertEquals(e0_2.BLOCKED, db.getState("b"));
        assertEquals(List.of("cancel " + root), calls);
        // The future's state is an x_2 whose a() returns the thrown exception, and get() rethrows
        // that same exception as the cause of an ExecutionException.
        x_2 failure = (x_2) r.getFuture().getState();
        assertEquals("scheduler down", failure.a().getMessage());
        try {
            r.getFuture().get();
            throw new AssertionError("future completed normally");
        } catch (ExecutionException e) {
            assertSame(failure.a(), e.getCause());
        }
    }
}
