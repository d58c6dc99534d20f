/*
 * Fixed-size thread pool that caps how many submitted tasks may be outstanding at once. submit
 * records each accepted task in a ConcurrencyGate and, once the gate's count reaches
 * maxConcurrent, logs a warning and returns an already cancelled future instead; afterExecute
 * calls releaseShared(1) on the gate when a task ends. The count is raised at submit time, so it
 * covers tasks still waiting in the queue as well as running ones.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;

public final class LimitedThreadPool extends ThreadPoolExecutor {

  public final ConcurrencyGate syncState = new ConcurrencyGate();
  public final int maxConcurrent;
  public final ILogger logger;

  public LimitedThreadPool(
    int poolSize,
    int capacity,
    ThreadFactory threadFactory,
    RejectedExecutionHandler asyncRejectionHandler,
    ILogger logger
  ) {
    // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows past
    // poolSize and the rejection handler is reached only after shutdown.
    super(
      poolSize, poolSize,
      0L, TimeUnit.MILLISECONDS,
      new LinkedBlockingQueue<>(),
      threadFactory,
      asyncRejectionHandler
    );
    this.maxConcurrent = capacity;
    this.logger = logger;
  }

  @Override
  public void afterExecute(Runnable runnable, Throwable error) {
    try {
      super.afterExecute(runnable, error);
    } finally {
      AbstractQueuedSynchronizer sync = syncState.sync;
      int marker = ConcurrencyGate.Sync.marker;
      sync.releaseShared(1);
    }
  }

  /**
   * Synchronized so the check and the increment happen as one step across submitting threads. With
   * maxConcurrent 2 and two tasks unfinished, a third submit gets a CancelledFuture; with 0, every
   * submit does.
   */
  @Override
  public synchronized Future<?> submit(Runnable runnable) {
    boolean ready = ConcurrencyGate.Sync.getCount(syncState.sync) < maxConcurrent;
    Future<?> future;
    if (ready) {
      ConcurrencyGate.Sync.increment(syncState.sync);
      future = super.submit(runnable);
    } else {
      logger.log(LogLevel.WARNING, "Submit cancelled");
      future = new CancelledFuture<>();
    }
    return future;
  }

  /**
   * Future that reports cancelled and done from the start; get always throws CancellationException
   * and cancel always returns true.
   */
  public static final class CancelledFuture<T> implements Future<T> {

    @Override
    public T get() {
      throw new CancellationException();
    }

    @Override
    public T get(long timeout, TimeUnit unit) {
      throw new CancellationException();
    }

    @Override
    public boolean cancel(boolean b) {
      return true;
    }

    @Override
    public boolean isCancelled() {
      return true;
    }

    @Override
    public boolean isDone() {
      return true;
    }
  }

}
