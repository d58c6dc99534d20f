package unnamed;

/**
 * Handed to BlockingStartTask, which requires it to be set when a sync fails.
 */
public class ErrorHandler {
}
