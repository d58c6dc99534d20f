package unnamed;

import java.io.PrintStream;
import java.lang.ref.Reference;
import java.util.List;

/**
 * Prints a throwable including the suppressed throwables.
 */
public final class ThrowablePrinter extends ThrowablePrinterBase {
  // Stores suppressed exceptions to print them later.
  public final SuppressedMap suppressedTracker = new SuppressedMap();

  @Override
  public void printSuppressed(Throwable throwable, PrintStream out) {
    // Print the stack trace itself with the normal printer.
    //noinspection CallToThrowablePrintStackTrace
    throwable.printStackTrace(out);
    SuppressedMap tracker = this.suppressedTracker;
    // Drop entries whose throwables have been collected.
    for (Reference<?> reference = tracker.queue.poll(); reference != null; reference = tracker.queue.poll()) {
      tracker.map.remove(reference);
    }
    ThrowableKey throwableKey = new ThrowableKey(throwable);
    List<Throwable> suppressed = tracker.map.get(throwableKey);
    // If nothing was recorded for this throwable, only its own trace is printed.
    if (suppressed == null) {
      return;
    }
    // Holding the list's monitor keeps writers that lock the same list from changing it during
    // iteration.
    synchronized (suppressed) {
      for (Throwable suppressedThrowable : suppressed) {
        out.print("Suppressed: ");
        //noinspection CallToThrowablePrintStackTrace
        suppressedThrowable.printStackTrace(out);
      }
    }
  }
}
