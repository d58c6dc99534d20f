package unnamed;

/**
 * Settings of the JSON writers.
 */
public final class JsonSettings {

    /**
     * The mode that a writer uses when none is given.
     */
    public static final int defaultMode = 0;
}
