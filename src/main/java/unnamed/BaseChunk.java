package unnamed;

/**
 * A chunk of a track's media: its holder and its index there. Subclasses give its sample range,
 * its data, and seek in it.
 */
public abstract class BaseChunk {

    public final ChunkHolder chunkHolder;
    public final int index;

    public BaseChunk(ChunkHolder chunkHolder, int index) {
        this.chunkHolder = chunkHolder;
        this.index = index;
    }

    public abstract void seek(long positionUs);

    public abstract int getFirstSampleIndex();

    public abstract int getLastSampleIndex();

    public abstract Object getData();
}
