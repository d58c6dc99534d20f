/*
 * A sink that discards data: write consumes byteCount bytes from the source, flush and close do
 * nothing, and there is no timeout.
 */
package unnamed;

import java.io.IOException;

import okio.Timeout;

public final class NoOpSink implements Sink {


    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void flush() throws IOException {

    }

    @Override
    public void close() throws IOException {

    }
}
