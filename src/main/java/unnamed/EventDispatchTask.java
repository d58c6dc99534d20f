/*
 * Runnable that looks up the transport backend named by the target in the scheduler's registry and
 * lets that backend decorate the event. It then queues a PersistEventTask carrying the decorated
 * event on the scheduler's executor. An unregistered backend name, or any exception thrown along
 * the way, is logged as a warning, and the task ends without queuing anything. On every path the
 * callback is only cast to NoopScheduleCallback and null-checked, so it must be a non-null
 * instance of that type.
 */
package unnamed;

import java.util.Objects;

public final class EventDispatchTask implements Runnable {
  public final EventScheduler dispatcher;
  public final TransportTarget eventRequest;
  public final ScheduleCallback callback;
  public final EventPayload encodedEvent;

  public EventDispatchTask(EventScheduler scheduler, TransportTarget target, ScheduleCallback cb, EventPayload event) {
    this.dispatcher = scheduler;
    this.eventRequest = target;
    this.callback = cb;
    this.encodedEvent = event;
  }

  @Override
  public final void run() {
    EventScheduler scheduler = this.dispatcher;
    TransportTarget target = this.eventRequest;
    ScheduleCallback cb = this.callback;
    EventPayload event = this.encodedEvent;
    // This check sits outside the try, so a null scheduler fails with a NullPointerException
    // instead of being logged.
    Objects.requireNonNull(scheduler);
    try {
      TransportBackend backend = scheduler.backends.get(target.getBackendName());
      if (backend == null) {
        String format = String.format("Transport backend '%s' is not registered", target.getBackendName());
        EventScheduler.LOGGER.warning(format);
        new IllegalArgumentException(format);
        Objects.requireNonNull((NoopScheduleCallback) cb);
        return;
      }
      EventPayload decorated = backend.decorate(event);
      // Persisting happens later on the executor, and this task is finished once the work is
      // queued.
      scheduler.executor.execute(new PersistEventTask(scheduler, target, decorated));
      Objects.requireNonNull((NoopScheduleCallback) cb);
    } catch (Exception e) {
      EventScheduler.LOGGER.warning(StringUtil.builder("Error scheduling event ").append(e.getMessage()).toString());
      Objects.requireNonNull((NoopScheduleCallback) cb);
    }
  }
}
