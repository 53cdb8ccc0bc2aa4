/*
 * Runs the task by suspending until its execute call returns.
 */
package unnamed

internal suspend fun runSuspendingTask(task: SuspendingTask) {
    task.execute()
}
