package unnamed;

/**
 * Keeps where each media item was left, so that playback can resume there.
 */
public interface PositionStore {
}
