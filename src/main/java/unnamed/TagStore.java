package unnamed;

/**
 * Handed to TagRepository, which reads nothing from it yet.
 */
public class TagStore {
}
