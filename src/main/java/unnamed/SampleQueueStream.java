/*
 * Exposes one track of the parent's shared sample queues as a SampleStream. readData first drops
 * leading media chunks that no enabled track still reads. It then posts a format change event when
 * the first remaining chunk's format differs from the parent's downstreamFormat, and finally reads
 * from this track's queue. All state lives in the parent, so every stream of the same parent sees
 * the same chunks and format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;

public final class SampleQueueStream implements SampleStream {

    public final HlsSampleQueueOwner parent;
    public final int track;

    public SampleQueueStream(HlsSampleQueueOwner parent, int track) {
        this.parent = parent;
        this.track = track;
    }

    @Override
    public boolean isReady() {
        // Ready once loading has finished, even with an empty queue; otherwise ready only with no
        // pending reset and at least one queued sample.
        return parent.loadingFinished || (!parent.isPendingReset() && !parent.sampleQueues.valueAt(track).isEmpty());
    }

    @Override
    public int readData(FormatHolder formatHolder, FormatHolder2 buffer) {
        if (parent.isPendingReset()) {
            // Nothing can be read while a reset is pending.
            return -3;
        }
        // Drop leading chunks that no enabled track is still reading from.
        while (parent.mediaChunks.size() > 1) {
            // The loop stops when one chunk remains, so the last chunk is never dropped here.
            int chunkUid = parent.mediaChunks.getFirst().uid;
            boolean discardable = true;
            for (int i = 0; i < parent.sampleQueues.size(); i++) {
                if (parent.trackEnabledStates[i]) {
                    TrackSampleQueue.MetadataQueue metadataQueue = parent.sampleQueues.valueAt(i).metadataQueue;
                    // A queue with nothing left to read is positioned at its upstream source, so
                    // that chunk also counts as still in use.
                    int readSourceId = metadataQueue.queueSize == 0
                            ? metadataQueue.upstreamSourceId
                            : metadataQueue.sourceIds[metadataQueue.readIndex];
                    if (readSourceId == chunkUid) {
                        discardable = false;
                        break;
                    }
                }
            }
            if (!discardable) {
                break;
            }
            parent.mediaChunks.removeFirst();
        }
        LoadableChunk first = parent.mediaChunks.size() > 0 ? parent.mediaChunks.getFirst() : null;
        Format trackFormat = first == null ? parent.downstreamFormat : first.trackFormat;
        // With no chunks the parent's own format is used, so no event fires; the event is posted
        // only when a listener is set.
        if (first != null && !trackFormat.equals(parent.downstreamFormat)) {
            ChunkEventListener.EventDispatcher dispatcher = parent.eventDispatcher;
            int trackType = parent.trackType;
            int trackSelectionReason = first.trackSelectionReason;
            Object trackSelectionData = first.trackSelectionData;
            long startTimeUs = first.startTimeUs;
            if (dispatcher.listener != null) {
                dispatcher.handler.post(new FormatChangedNotifier(dispatcher, trackType, trackFormat,
                        trackSelectionReason, trackSelectionData, startTimeUs));
            }
        }
        parent.downstreamFormat = trackFormat;
        return parent.sampleQueues.valueAt(track).readData(formatHolder, buffer, parent.loadingFinished,
                parent.lastSeekPositionUs);
    }

    @Override
    public void skipData(long positionUs) {
        parent.sampleQueues.valueAt(track).skipTo(positionUs);
    }

    @Override
    public void maybeThrowError() throws IOException {
        // Loader errors are thrown before the chunk source's stored fatal error.
        parent.loader.maybeThrowError();
        IOException fatalError = parent.chunkSource.fatalError;
        if (fatalError != null) {
            throw fatalError;
        }
    }
}
