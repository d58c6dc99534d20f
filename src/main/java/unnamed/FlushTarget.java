package unnamed;

/**
 * Something whose buffered output can be flushed.
 */
public interface FlushTarget {

    void flush();
}
