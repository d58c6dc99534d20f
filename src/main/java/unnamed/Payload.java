package unnamed;

/**
 * What a JSON codec reads from and writes to a stream.
 */
public class Payload {
}
