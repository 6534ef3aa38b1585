/*
 * Cancels every work item carrying a fixed tag, along with their dependents, using the same
 * database calls and finally block as the other cancel runnables. After cancelling succeeds, it
 * always makes the follow-up call.
 */
package app.work.cancel;

import androidx.work.impl.WorkDatabase;


final class CancelOfflinePingRunnable extends CancelWorkRunnable {
    final androidx.work.impl.e_2 workManagerImpl;
    final String workTag;

    @Override
    final void cancelWorkRecursively() {
        androidx.work.impl.e_2 workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.k();
        workDatabase.c();
        try {
            for (String workSpecId : workDatabase.u().getIdsForTag(this.workTag)) {
                CancelWorkRunnable.cancelRecursively(workManagerImpl, workSpecId);
            }
            workDatabase.n();
        } finally {
            workDatabase.g();
        }
        androidx.work.impl.a_2.b(workManagerImpl.e(), workManagerImpl.k(), workManagerImpl.j());
    }

    CancelOfflinePingRunnable(androidx.work.impl.e_2 workManagerImpl) {
        this.workManagerImpl = workManagerImpl;
        // The tag is fixed, so every instance targets the same set of work.
        this.workTag = "offline_ping_sender_work";
    }
}
