/*
 * Captures the details of a finished load and, when run, hands them all to onLoadFinished on the
 * listener held by the event dispatcher. The constructor only stores values and run reads only
 * these fields, so the report carries exactly what was passed at construction. The only conversion
 * is to the media start and end times.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public class ChunkEventTask implements Runnable {
    public final MediaEvents.SampleQueueListener eventDispatcher;
    public final sw dataSpec;
    public final int dataType;
    public final int trackType;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    /**
     * The media start and end are stored in microseconds, and run converts both to milliseconds
     * with TimeUtil.usToMs.
     */
    public final long startTimeUs;
    public final long endTimeUs;
    /**
     * Already in milliseconds and passed through unchanged, as are the load duration and the byte
     * count.
     */
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public ChunkEventTask(MediaEvents.SampleQueueListener eventDispatcher, sw dataSpec, int dataType,
                          int trackType, Format trackFormat, int trackSelectionReason,
                          Object trackSelectionData, long startTimeUs, long endTimeUs,
                          long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.eventDispatcher = eventDispatcher;
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }

    @Override
    public void run() {
        // The listener is read from the dispatcher when the task runs, not when it is built.
        eventDispatcher.listener.onLoadFinished(dataSpec, dataType, trackType, trackFormat,
                trackSelectionReason, trackSelectionData, TimeUtil.usToMs(startTimeUs),
                TimeUtil.usToMs(endTimeUs), elapsedRealtimeMs, loadDurationMs, bytesLoaded);
    }
}
