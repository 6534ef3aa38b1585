/*
 * Cancels the work with the given id, together with everything that depends on it, through the
 * shared recursive cancel. That cancel runs between calls on the WorkDatabase, the last one in a
 * finally block. The follow-up call after them runs only when the cancel did not throw.
 */
package app.work.cancel;

import androidx.work.impl.WorkDatabase;

import java.util.UUID;

final class CancelByIdRunnable extends CancelWorkRunnable {
    final androidx.work.impl.e_2 workManagerImpl;
    final UUID workId;

    @Override
    final void cancelWorkRecursively() {
        androidx.work.impl.e_2 workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.k();
        workDatabase.c();
        try {
            CancelWorkRunnable.cancelRecursively(workManagerImpl, this.workId.toString());
            workDatabase.n();
        } finally {
            workDatabase.g();
        }
        androidx.work.impl.a_2.b(workManagerImpl.e(), workManagerImpl.k(), workManagerImpl.j());
    }

    CancelByIdRunnable(androidx.work.impl.e_2 workManagerImpl, UUID uuid) {
        this.workManagerImpl = workManagerImpl;
        this.workId = uuid;
    }
}
