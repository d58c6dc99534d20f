package unnamed;

/**
 * Handed to DataManager, which reads nothing from it yet.
 */
public class IdGenerator {
}
