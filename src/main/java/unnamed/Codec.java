package unnamed;

/**
 * Turns values of type T into their coded form or back; the app is given one of each direction
 * for strings (StringEncoder, StringDecoder).
 */
public interface Codec<T> {
}
