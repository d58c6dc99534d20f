/*
 * On each sync update, either flushes the controller's pending work or applies a stored pending
 * status.
 */
package unnamed;

public final class ManagerUpdateHandler {
  public final void onUpdate(SyncEvent syncEvent) {
    SyncController syncController = this.manager;
    SyncController.PendingState pendingState = syncController.pendingState;
    if (syncController.pending != null) {
      // Flushes while the controller is running; while paused, it flushes only if the controller
      // is idle, so a paused busy controller keeps its pending work.
      if (!syncController.paused || syncController.isIdle()) {
        syncController.flush();
      }
    } else if (pendingState.hasUpdate) {
      syncController.applyPending(pendingState.status);
    }
  }

  public final SyncController manager;

  public ManagerUpdateHandler(SyncController syncController) {
    this.manager = syncController;
  }
}
