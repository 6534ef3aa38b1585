/*
 * Base for runnables that cancel stored work. run calls the subclass's cancelWorkRecursively and
 * records either completion or the thrown error in a future that callers can obtain. The static
 * cancelRecursively walks dependents breadth-first and marks unfinished items cancelled. It then
 * passes only the starting id on to the schedulers. Factory methods create the by-id and
 * offline-ping variants.
 */
package app.work.cancel;

import androidx.work.b0_2;
import androidx.work.e0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.x_2;

import dao.DependencyAccess;
import dao.WorkSpecAccess;

import operation.OperationFuture;
import operation.WorkScheduler;

import java.util.LinkedList;
import java.util.UUID;

public abstract class CancelWorkRunnable implements Runnable {

    private final OperationFuture future = new OperationFuture();

    // Cancels the given work and everything that depends on it
    static void cancelRecursively(androidx.work.impl.e_2 workManagerImpl, String workSpecId) {
        WorkDatabase db = workManagerImpl.k();
        WorkSpecAccess workSpecDao = db.u();
        DependencyAccess dependencyDao = db.o();
        // Queue-based walk: for A with dependents B and C, A is handled first, then B and C in the
        // order returned, then their dependents. A dependent reachable along two paths is visited
        // each time.
        LinkedList<String> workSpecIdsToCancel = new LinkedList<>();
        workSpecIdsToCancel.add(workSpecId);
        while (!workSpecIdsToCancel.isEmpty()) {
            String id = workSpecIdsToCancel.remove();
            e0_2 state = workSpecDao.getState(id);
            // Items already SUCCEEDED or FAILED keep their state, but their dependents are still
            // queued.
            if (state != e0_2.SUCCEEDED && state != e0_2.FAILED) {
                workSpecDao.setState(e0_2.CANCELLED, id);
            }
            workSpecIdsToCancel.addAll(dependencyDao.getDependentIds(id));
        }
        // Only the starting id goes to this call and to each scheduler's cancel; ids found during
        // the walk are only marked cancelled.
        workManagerImpl.i().j(workSpecId);
        for (WorkScheduler scheduler : workManagerImpl.j()) {
            scheduler.cancel(workSpecId);
        }
    }

    @Override
    public final void run() {
        OperationFuture future = this.future;
        try {
            // Any Throwable, errors included, is caught and stored in the future as an x_2 instead
            // of escaping run; b0_2.a is recorded only when no exception occurs.
            cancelWorkRecursively();
            future.setState(b0_2.a);
        } catch (Throwable t) {
            future.setState(new x_2(t));
        }
    }

    abstract void cancelWorkRecursively();

    public static CancelWorkRunnable forId(androidx.work.impl.e_2 workManagerImpl, UUID id) {
        return new CancelByIdRunnable(workManagerImpl, id);
    }

    public static CancelWorkRunnable forOfflinePing(androidx.work.impl.e_2 workManagerImpl) {
        return new CancelOfflinePingRunnable(workManagerImpl);
    }

    public final OperationFuture getFuture() {
        return future;
    }
}
