// Stand-in for WorkManager's configuration: how many work specs the schedulers are given at once.
package androidx.work;

public final class c_2 {
    private final int maxSchedulerLimit;

    public c_2(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }

    public int a() {
        return maxSchedulerLimit;
    }
}
