/*
 * Cancels every work item stored under a given name, along with their dependents, by looking up
 * the ids for that name and running the shared recursive cancel on each one. The database calls
 * wrap the whole loop, and the follow-up call depends on a flag.
 */
package app.work.cancel;

import androidx.work.impl.WorkDatabase;


final class CancelByNameRunnable extends CancelWorkRunnable {
    final boolean notifyOnCancel;
    final androidx.work.impl.e_2 workManagerImpl;
    final String workName;

    @Override
    final void cancelWorkRecursively() {
        androidx.work.impl.e_2 workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.k();
        workDatabase.c();
        try {
            // If cancelling one id throws, later ids are not reached, though the finally call
            // still runs.
            for (String workSpecId : workDatabase.u().getIdsForName(this.workName)) {
                CancelWorkRunnable.cancelRecursively(workManagerImpl, workSpecId);
            }
            workDatabase.n();
        } finally {
            workDatabase.g();
        }
        if (this.notifyOnCancel) {
            androidx.work.impl.a_2.b(workManagerImpl.e(), workManagerImpl.k(), workManagerImpl.j());
        }
    }

    CancelByNameRunnable(androidx.work.impl.e_2 workManagerImpl, String workName) {
        this.workManagerImpl = workManagerImpl;
        this.workName = workName;
        // The only constructor sets this to false, so the follow-up call after cancelling is
        // skipped.
        this.notifyOnCancel = false;
    }
}
