// Stand-in for WorkManager's implementation object: its database, processor, schedulers and
// configuration.
package androidx.work.impl;

import androidx.work.c_2;

import operation.WorkScheduler;

import java.util.List;

/**
 * Holds only these four parts; WorkManager's implementation also keeps a context and task
 * executor.
 */
public final class e_2 {
    private final c_2 configuration;
    private final WorkDatabase workDatabase;
    private final List<WorkScheduler> schedulers;
    private final d_2 processor = new d_2();

    public e_2(c_2 configuration, WorkDatabase workDatabase, List<WorkScheduler> schedulers) {
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.schedulers = schedulers;
    }

    public c_2 e() {
        return configuration;
    }

    public d_2 i() {
        return processor;
    }

    public List<WorkScheduler> j() {
        return schedulers;
    }

    public WorkDatabase k() {
        return workDatabase;
    }
}
