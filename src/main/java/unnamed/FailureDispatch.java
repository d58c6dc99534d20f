/*
 * Holds an IOException and, when run, passes it to onError of the owner's eventListener, which is
 * read at run time, not at construction.
 */
package unnamed;

import java.io.IOException;

public class FailureDispatch implements Runnable
{
  public final ExtractorPeriod owner;
  public final IOException exception;
  
  public FailureDispatch(ExtractorPeriod paramExtractorPeriod, IOException paramIOException)
  {
    this.owner = paramExtractorPeriod;
    this.exception = paramIOException;
  }
  
  public void run()
  {
    this.owner.eventListener.onError(this.exception);
  }
}
