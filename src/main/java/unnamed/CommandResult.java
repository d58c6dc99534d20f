package unnamed;

/**
 * The result of a command sent to a service.
 */
public class CommandResult {
}
