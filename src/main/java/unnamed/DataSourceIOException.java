/*
 * IOException thrown by data sources, built from a message, a cause or both. Each constructor
 * takes a DataSpec and a type but does not store them, so only the message and cause reach
 * IOException.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public class DataSourceIOException extends IOException {

    public DataSourceIOException(String message, DataSpec dataSpec, int type) {
        super(message);
    }

    public DataSourceIOException(IOException cause, DataSpec dataSpec, int type) {
        super(cause);
    }

    public DataSourceIOException(String message, IOException cause, DataSpec dataSpec, int type) {
        super(message, cause);
    }
}
