package unnamed;

/**
 * A chunk with no samples and no data.
 */
public final class EmptyChunk extends BaseChunk {

    public EmptyChunk(ChunkHolder chunkHolder, int index) {
        super(chunkHolder, index);
    }

    @Override
    public void seek(long positionUs) {
    }

    @Override
    public int getFirstSampleIndex() {
        // Both the first and the last index report 0 even though there are no samples.
        return 0;
    }

    @Override
    public int getLastSampleIndex() {
        return 0;
    }

    /**
     * Always returns {@code null}.
     */
    @Override
    public Object getData() {
        return null;
    }
}
