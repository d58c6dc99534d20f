package unnamed;

/**
 * Handed to CollectionStore, which reads nothing from it yet.
 */
public class Validator {
}
