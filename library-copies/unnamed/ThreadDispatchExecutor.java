/*
 * Executor whose mode is fixed at construction: mode 0 hands each command to the executor of
 * TaskExecutorHub's delegate. Any other mode runs the command at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadDispatchExecutor implements Executor {
  public final int mode;

  public ThreadDispatchExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public final void execute(Runnable command) {
    switch (mode) {
      case 0:
        TaskExecutorHub.getInstance().delegate.executor.execute(command);
        return;
      default:
        command.run();
        return;
    }
  }
}
