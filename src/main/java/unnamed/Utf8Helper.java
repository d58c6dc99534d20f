package unnamed;

/**
 * Shared pieces of the UTF-8 processors.
 */
public final class Utf8Helper {

    public static final Utf8Base PROCESSOR = (Utf8Base) Utf8Utils.implementation;

    /**
     * The state of the incomplete character that starts at bytes[index - 1] and ends at limit.
     */
    public static int incompleteStateFor(byte[] bytes, int index, int limit) {
        return Utf8Utils.partialState(bytes, index, limit);
    }

    public static int incompleteState(int byte1, int byte2, int byte3) {
        return Utf8Utils.partialState3(byte1, byte2, byte3);
    }
}
