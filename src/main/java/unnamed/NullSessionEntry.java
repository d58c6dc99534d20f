package unnamed;

/**
 * The entry of a session that holds nothing (NullSession).
 */
public final class NullSessionEntry implements SessionEntry {

    public static final NullSessionEntry INSTANCE = new NullSessionEntry();
}
