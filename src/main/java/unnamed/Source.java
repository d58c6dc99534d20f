/*
 * Byte source interface: read takes a Buffer2 sink and a byte count, timeout returns an okio
 * Timeout, and close releases the source. Because it is Closeable, it can be used in
 * try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Timeout;

/** Supplies a stream of bytes. */
public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
