package unnamed;

/**
 * Base of the app's tasks.
 */
public abstract class BaseTask {
}
