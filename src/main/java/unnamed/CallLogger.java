package unnamed;

/**
 * Remembers which lifecycle methods were called.
 */
public class CallLogger {
}
