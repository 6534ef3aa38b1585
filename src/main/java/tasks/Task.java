package tasks;

/**
 * A callback that a screen, a dialog or the activity runs once its moment comes.
 */
public interface Task {
    void run();
}
