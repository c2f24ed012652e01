/*
 * Runnable that calls finish on the UriCopyTask held as a DispatchTask's target.
 */
package app.download;

import app.feed.ads.DispatchTask;

public final class DelayedTask implements Runnable {
  public final DispatchTask target;
  public final int mode;

  public DelayedTask(DispatchTask task, int offsetLimit) {
    this.mode = offsetLimit;
    this.target = task;
  }

  @Override
  public final void run() {
    int taskType = this.mode;
    DispatchTask dispatchTask = this.target;
    // Every mode calls finish. The DispatchTask's target must be a UriCopyTask or the cast throws.
    switch (taskType) {
      case 0:
        ((UriCopyTask) dispatchTask.target).finish();
        break;
      default:
        ((UriCopyTask) dispatchTask.target).finish();
        break;
    }
  }
}
