/*
 * Declares a buffered sink that takes bytes, strings and numbers through typed write methods.
 * Every write method except writeAll returns a ByteSink, so writes can be chained. It adds an
 * exposed Buffer2 and the emit calls next to Sink's flush.
 */
package unnamed;

import okio.ByteString;

import java.io.IOException;

/** A buffered sink of bytes. */
public interface ByteSink extends Sink {
    /** Returns this sink's internal buffer. */
    Buffer2 buffer();

    ByteSink write(ByteString byteString) throws IOException;

    ByteSink write(byte[] source) throws IOException;

    /**
     * Writes byteCount bytes of source, starting at index offset.
     */
    ByteSink writeBytes(byte[] source, int offset, int byteCount) throws IOException;

    /**
     * Returns a long count instead of a ByteSink, so it cannot be chained.
     */
    long writeAll(Source source) throws IOException;

    ByteSink writeUtf8(String string) throws IOException;

    ByteSink writeByte(int b) throws IOException;

    ByteSink writeShort(int s) throws IOException;

    ByteSink writeInt(int i) throws IOException;

    ByteSink writeLong(long v) throws IOException;

    ByteSink writeDecimalLong(long v) throws IOException;

    ByteSink writeHexadecimalLong(long v) throws IOException;

    @Override void flush() throws IOException;

    ByteSink emitCompleteSegments() throws IOException;

    ByteSink emit() throws IOException;

}
