/*
 * A task that logs a REPORTED result event through the owning client's logger, then passes the
 * same result to the callback, which must be a CallbackAdapter.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
  public final ServiceClient owner;
  public final ResultCallback callback;

  @Override
  public void run() {
    ServiceClient owner = this.owner;
    ResultCallback callback = this.callback;
    owner.logger.log(LogEvents.create(24, 3, ClientResults.REPORTED));
    ((CallbackAdapter) callback).onResult(ClientResults.REPORTED);
  }
  
  public DispatchRunnable(ServiceClient owner, ResultCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }
}
