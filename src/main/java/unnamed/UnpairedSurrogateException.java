package unnamed;

/**
 * Thrown when a string holds a surrogate without its pair, which UTF-8 cannot encode.
 */
public class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
