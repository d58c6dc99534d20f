package unnamed;

import java.io.EOFException;

import okio.Buffer;

/**
 * A buffer of bytes in memory; hands on to okio's Buffer.
 */
public final class Buffer2 {

    public final Buffer buffer = new Buffer();

    /**
     * Drops byteCount bytes from the head of the buffer.
     */
    public void skip(long byteCount) throws EOFException {
        buffer.skip(byteCount);
    }
}
