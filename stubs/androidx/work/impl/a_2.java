// Stand-in for WorkManager's scheduling step (Schedulers.schedule): enqueued work not yet handed to
// the schedulers is marked scheduled, up to the configured limit, and given to every scheduler.
package androidx.work.impl;

import androidx.work.c_2;

import operation.WorkScheduler;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static void b(c_2 configuration, WorkDatabase workDatabase, List<WorkScheduler> schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<String> eligible;
        workDatabase.c();
        try {
            eligible = workDatabase.getEligibleForScheduling(configuration.a());
            for (String id : eligible) {
                workDatabase.markScheduled(id);
            }
            workDatabase.n();
        } finally {
            workDatabase.g();
        }
        if (!eligible.isEmpty()) {
            String[] ids = eligible.toArray(new String[0]);
            for (WorkScheduler scheduler : schedulers) {
                scheduler.schedule(ids);
            }
        }
    }
}
