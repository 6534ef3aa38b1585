// Stand-in for WorkManager's operation state (Operation.State): success or failure.
package androidx.work;

public abstract class a0_2 {
}
