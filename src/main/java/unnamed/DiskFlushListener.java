/*
 * Callback that marks the received DiskFlushNotification as flushed and logs a debug line through
 * the owning task's options logger.
 */
package unnamed;

public final class DiskFlushListener implements ValueConsumer {
  public final ClientHost.ReportTask owner;

  @Override
  public final void accept(Object o) {
    // Any argument that is not a DiskFlushNotification throws ClassCastException here.
    DiskFlushNotification notification = (DiskFlushNotification) o;
    notification.markFlushed();
    owner.this$0.options.getLogger().log(LogLevel.DEBUG, "Disk flush envelope fired");
  }

  public DiskFlushListener(ClientHost.ReportTask owner) {
    this.owner = owner;
  }
}
