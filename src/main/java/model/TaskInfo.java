package model;

/**
 * The task a TaskListener hears progress about.
 */
public interface TaskInfo {
}
