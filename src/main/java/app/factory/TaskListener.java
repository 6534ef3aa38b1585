/*
 * Callback contract for reporting a task's progress percentage and final outcome.
 */
package app.factory;

import model.TaskInfo;

public interface TaskListener {
    void onProgress(TaskInfo task, int percent);

    void onProgressChanged(TaskInfo task, int bytesTotal, boolean success);
}
