package unnamed;

/**
 * Base of the UTF-8 processors.
 */
public abstract class Utf8Base extends Utf8Coder {
}
