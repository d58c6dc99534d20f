package unnamed;

/**
 * Derives the description of one level from another's.
 */
public interface LevelStrategy {

    /**
     * Fills target (or a new descriptor when it is null) from source and returns it.
     */
    LevelDescriptor apply(LevelDescriptor source, LevelDescriptor target);
}
