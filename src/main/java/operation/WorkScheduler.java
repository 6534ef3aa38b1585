package operation;

/**
 * A scheduler that runs work specs when their constraints allow.
 */
public interface WorkScheduler {
    void schedule(String... workSpecIds);

    void cancel(String workSpecId);
}
