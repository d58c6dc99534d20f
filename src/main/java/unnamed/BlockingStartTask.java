/*
 * Fetches items from the source synchronously on the calling thread and hands the whole list to
 * the sink, turning any failure into an unchecked exception.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public class BlockingStartTask implements StartableTask {

  public final ContinuumApi source;
  public final CollectionListener sink;
  public final ErrorHandler errorHandler;

  public BlockingStartTask(
    ContinuumApi source,
    CollectionListener sink,
    ErrorHandler errorHandler
  ) {
    this.source = source;
    this.sink = sink;
    this.errorHandler = errorHandler;
  }

  @Override
  public void start() {
    // toBlocking().value() waits for the source's Single to emit, so start() returns only after
    // the fetch has finished or failed.
    try {
      List<Item> items = source.fetchItems()
        .toBlocking()
        .value();
      // Reached only when the fetch succeeds; on failure the sink is never called.
      sink.onItemsChanged(items);
    } catch (Exception e) {
      Objects.requireNonNull(errorHandler);
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new RuntimeException(e);
    }
  }

}
