package unnamed;

import java.util.List;

/**
 * A batch of log requests sent together.
 */
public abstract class LogRequestBatch {

    public abstract List<LogRequest> getLogRequests();
}
