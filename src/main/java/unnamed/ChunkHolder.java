package unnamed;

/**
 * The track whose chunks (BaseChunk) name it.
 */
public class ChunkHolder {
}
