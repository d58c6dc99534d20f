package unnamed;

/**
 * Handed to CollectionStore and TagResolver, which reads nothing from it yet.
 */
public class Throttle {
}
