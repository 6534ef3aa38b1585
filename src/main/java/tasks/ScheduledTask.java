package tasks;

/**
 * A task that a TaskSequence runs when its time comes. time is the seconds left until it next runs;
 * it counts down while the sequence runs and holds still while the sequence is paused.
 */
public abstract class ScheduledTask implements Task {
    public float time;
    // Seconds between runs, and how many runs are left after the next one.
    float interval;
    int repeats;
}
