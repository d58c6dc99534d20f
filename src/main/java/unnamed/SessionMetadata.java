package unnamed;

/**
 * What is kept about one session: when it started.
 */
public final class SessionMetadata {

    public final long startTime;

    public SessionMetadata(long startTime) {
        this.startTime = startTime;
    }
}
