package unnamed;

import java.io.IOException;

/**
 * Sink that drops all data.
 */
public final class NoOpSink implements xy2 {


    @Override
    public zy2 timeout() {
        return zy2.NONE;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        // Skips byteCount from source so its buffer drains as if written.
        source.skip(byteCount);
    }

    @Override
    public void flush() throws IOException {

    }

    @Override
    public void close() throws IOException {

    }
}
