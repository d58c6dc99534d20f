package unnamed;

/**
 * Where the video viewer finds its videos (see DefaultVideoDataSource).
 */
public interface VideoDataSource {
}
