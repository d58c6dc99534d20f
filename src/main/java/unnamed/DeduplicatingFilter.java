/*
 * Sentry event processor that drops an event when its throwable, or any cause in that throwable's
 * chain, has already passed through this filter. Seen throwables are kept as keys of a
 * synchronized weak-keyed map, so an entry can disappear once its exception is garbage-collected.
 * Transactions are handed to the interface's default process.
 */
package unnamed;

import io.sentry.EventProcessor;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.protocol.SentryTransaction;
import io.sentry.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Filter that prevents events with the same exception to be sent more than once to approximate
 * event deduplication
 */
public final class DeduplicatingFilter implements EventProcessor {
  public final SentryOptions options;

  /**
   * Exceptions that have already been seen. Keys are weak, so they are dropped on GC; lookups use
   * equals and hashCode rather than identity.
   */
  public final Map<Throwable, Object> seenThrowables =
      Collections.synchronizedMap(new WeakHashMap<Throwable, Object>());

  public DeduplicatingFilter(final SentryOptions options) {
    Objects.requireNonNull(options, "options are required");
    this.options = options;
  }

  @Override
  public SentryEvent process(final SentryEvent event, final Object hint) {
    // With deduplication on, an event without a throwable is still returned. With it off, every
    // event is returned after a debug log.
    if (options.isEnableDeduplication()) {
      final Throwable throwable = event.getThrowable();
      if (throwable != null) {
        // Only the top-level throwable is recorded, not its causes. After an event for B, a later
        // event for A whose cause is B is dropped. If A comes first, a later event for B still
        // passes.
        if (!containsThrowable(throwable)) {
          this.seenThrowables.put(throwable, null);
          return event;
        } else {
          options.getLogger().log(SentryLevel.DEBUG, "Duplicate Exception detected. Event %s will be discarded.", event.getEventId());
          // Returning null tells Sentry to discard this event.
          return null;
        }
      }
    } else {
      options.getLogger().log(SentryLevel.DEBUG, "Event deduplication is disabled.");
    }
    return event;
  }

  @Override
  public SentryTransaction process(final SentryTransaction event, final Object hint) {
    return EventProcessor.super.process(event, hint);
  }

  /**
   * Walks getCause to collect the whole cause chain and returns true if the throwable itself or
   * any cause is already a key in seenThrowables.
   */
  private boolean containsThrowable(final Throwable throwable) {
    boolean containsChild = false;
    final List<Throwable> throwables = new ArrayList<>();
    Throwable it = throwable;
    while (it.getCause() != null) {
      throwables.add(it.getCause());

      it = it.getCause();
    }

    for (final Throwable child : throwables) {
      if (seenThrowables.containsKey(child)) {
        containsChild = true;
        break;
      }
    }

    return seenThrowables.containsKey(throwable) || containsChild;
  }
}
