package unnamed;

/**
 * The folder of envelopes kept on disk.
 */
public final class EnvelopeStore {

    public static final int MODE = 0;
}
