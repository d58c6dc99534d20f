/*
 * Wraps the default thread factory and renames each thread to a fixed prefix plus a counter that
 * starts at 1, so threads end in -1, -2 and so on in creation order.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  /**
   * The counter is atomic, so concurrent newThread calls never reuse a number.
   */
  public final AtomicInteger threadCounter = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("PlayBillingLibrary" + "-" + this.threadCounter.getAndIncrement());
    return thread;
  }
}
