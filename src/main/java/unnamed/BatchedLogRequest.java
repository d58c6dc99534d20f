/*
 * Holds a required list of log requests as a LogRequestBatch. equals accepts any LogRequestBatch
 * and compares the lists through getLogRequests, so the concrete class doesn't matter. hashCode
 * XORs the list hash with a fixed constant, so equal lists give equal hashes here.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class BatchedLogRequest extends LogRequestBatch {
  public final List<LogRequest> logRequests;

  public BatchedLogRequest(List<LogRequest> logRequests) {
    Objects.requireNonNull(logRequests, "Null logRequests");
    this.logRequests = logRequests;
  }

  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRequestBatch) {
      LogRequestBatch that = (LogRequestBatch) o;
      return logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return logRequests.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return StringHelper.builderOf("BatchedLogRequest{logRequests=").append(logRequests).append("}").toString();
  }
}
