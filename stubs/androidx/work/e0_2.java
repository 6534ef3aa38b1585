// Stand-in for WorkManager's work state (WorkInfo.State).
package androidx.work;

public enum e0_2 {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
