/*
 * Plays one media period by loading a single URI and splitting it into per-track sample queues.
 * prepare starts an ExtractorLoadable on the Loader, and its load loop sniffs an extractor through
 * ExtractorSelector. That extractor reports tracks, the seek map and formats back through this
 * object's ExtractorOutput and SampleQueue.Listener methods, and each of those posts
 * maybeFinishPrepareRunnable to mainHandler. Once every queue has a format, the runnable builds
 * the track groups and marks the period prepared; selectTracks then enables queues that
 * SampleStreamImpl readers pull from. loadCondition paces the load thread, and a seek either
 * advances within the buffered samples or cancels the load and restarts it at the seek map's
 * offset.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class ExtractorPeriod
        implements MediaPeriod, ExtractorOutput, Loader.Callback, SampleQueue.Listener {
    public final Uri uri;
    public final DataSource3 dataSource;
    public final int minRetryCount;
    public final Handler eventHandler;
    public final ExtractorSource.ErrorListener eventListener;
    public final TimelineSource.ResultListener mediaSourceListener;
    public final SampleAllocator allocator;
    public final Loader loader;
    public final ExtractorSelector extractorSelector;
    public final ConditionVariable loadCondition;
    public final Runnable maybeFinishPrepareRunnable;
    public final Runnable continueLoadingRunnable;
    public final Handler mainHandler;
    public boolean released;
    /**
     * Total of extracted samples at the last load start or error; onLoadError compares against it
     * to tell whether the failed load made progress.
     */
    public int previousSampleCount;
    /**
     * Set on load completion or when a seek lands at or past the known duration; it makes every
     * stream ready and the buffered position Long.MIN_VALUE.
     */
    public boolean loadingFinished;
    public boolean prepared;
    public MediaPeriod.Callback callback;
    public TimeSpan seekMap;
    /**
     * Set by endTracks; it is one of the conditions maybeFinishPrepareRunnable needs.
     */
    public boolean sourcePrepared;
    public TrackGroupArray trackGroups;
    /**
     * Taken from seekMap.getValue() at preparation; if it is still the unset marker when loading
     * completes, it is estimated from queued timestamps.
     */
    public long durationUs;
    /**
     * Shares its index with trackGroups and sampleQueues.valueAt, and stays null until preparation
     * finishes.
     */
    public boolean[] trackEnabled;
    public int enabledTrackCount;
    /**
     * Position the next load must start from, or -9223372036854775807L when none is pending;
     * isPendingReset tests for that marker.
     */
    public long pendingSeekUs;
    public long lastSeekPositionUs;
    /**
     * While true, readers get -3, and the next readDiscontinuity call reports lastSeekPositionUs
     * and clears it.
     */
    public boolean pendingReset;
    /**
     * False until the first selectTracks call, which disables unselected queues and seeks only for
     * a nonzero position.
     */
    public boolean configured;
    /**
     * Keyed by extractor track id; the SparseArray index order defines the track index used by the
     * track groups, trackEnabled and SampleStreamImpl.
     */
    public final SparseArray<SampleQueue> sampleQueues;
    /**
     * The length of the source in bytes, or -1 if it is not yet known.
     */
    public long contentLength;

    public ExtractorPeriod(
            Uri uri,
            DataSource3 dataSource,
            Extractor[] extractors,
            int minRetryCount,
            Handler eventHandler,
            ExtractorSource.ErrorListener eventListener,
            TimelineSource.ResultListener mediaSourceListener,
            SampleAllocator allocator) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.minRetryCount = minRetryCount;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.mediaSourceListener = mediaSourceListener;
        this.allocator = allocator;
        loader = new Loader("Loader:ExtractorMediaPeriod");
        extractorSelector = new ExtractorSelector(extractors, this);
        loadCondition = new ConditionVariable();
        // Posted from several callbacks, it runs on mainHandler's thread and finishes preparation
        // once, when the seek map, endTracks and every queue's format are all present.
        maybeFinishPrepareRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (!released && !prepared && seekMap != null && sourcePrepared) {
                            int length = sampleQueues.size();
                            for (int i = 0; i < length; i++) {
                                // A queue that has no format yet defers preparation;
                                // onUpstreamFormatChanged posts this runnable again when the
                                // format arrives.
                                if (sampleQueues.valueAt(i).getUpstreamFormat() == null) {
                                    return;
                                }
                            }
                            // Closing the gate makes the load thread block at its next wait until
                            // continueLoading reopens it.
                            synchronized (loadCondition) {
                                loadCondition.isOpen = false;
                            }
                            TrackGroup[] trackArray = new TrackGroup[length];
                            trackEnabled = new boolean[length];
                            durationUs = seekMap.getValue();
                            for (int i = 0; i < length; i++) {
                                // Each queue becomes a one-format group at its own index, so track
                                // i here is sampleQueues.valueAt(i).
                                trackArray[i] = new TrackGroup(sampleQueues.valueAt(i).getUpstreamFormat());
                            }
                            trackGroups = new TrackGroupArray(trackArray);
                            prepared = true;
                            mediaSourceListener.onResult(
                                    new MediaSourceEvent(durationUs, seekMap.isEmpty()), null);
                            ((SourceCallback) callback).handler.obtainMessage(7, ExtractorPeriod.this).sendToTarget();
                        }
                    }
                };
        // The load thread posts this after each large read step, having closed loadCondition;
        // continueLoading is the method here that reopens it.
        continueLoadingRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        if (!released) {
                            ((SourceCallback) callback).onContinueLoadingRequested(ExtractorPeriod.this);
                        }
                    }
                };
        // new Handler() binds to the constructing thread's Looper, so the period must be built on
        // a Looper thread, and every posted runnable runs there.
        mainHandler = new Handler();
        pendingSeekUs = -9223372036854775807L;
        sampleQueues = new SparseArray<>();
        contentLength = -1L;
    }

    @Override
    public TrackOutput track(int id) {
        // Queues are created lazily, one per track id, with this period as listener so that format
        // changes retrigger the preparation check.
        SampleQueue trackOutput = sampleQueues.get(id);
        if (trackOutput == null) {
            trackOutput = new SampleQueue(allocator);
            trackOutput.listener = this;
            sampleQueues.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Override
    public void seekMap(TimeSpan seekMap) {
        this.seekMap = seekMap;
        // Posting moves the preparation check onto mainHandler's thread, whichever thread the
        // extractor calls from.
        mainHandler.post(maybeFinishPrepareRunnable);
    }

    @Override
    public void endTracks() {
        sourcePrepared = true;
        mainHandler.post(maybeFinishPrepareRunnable);
    }

    @Override
    public int onLoadError(
            Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error) {
        ExtractorLoadable extractorLoadable = (ExtractorLoadable) loadable;
        // The first known length is kept; -1 means the source did not report one.
        if (contentLength == -1L) {
            contentLength = extractorLoadable.length;
        }
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new FailureDispatch(this, error));
        }
        int extractedSamplesCount = getExtractedSamplesCount();
        // True when more samples exist now than at load start or the last error; for example, 150
        // against 120 makes the method return 1.
        boolean isLastChunkAnOptimizedRetry = extractedSamplesCount > previousSampleCount;
        if (error instanceof ExtractorSource.NoExtractorsException) {
            return 3;
        }
        // Without a content length and without a known duration there is no offset to resume from,
        // so the load restarts from byte 0.
        boolean retry =
                contentLength == -1L
                        && (seekMap == null || seekMap.getValue() == -9223372036854775807L);
        if (retry) {
            lastSeekPositionUs = 0;
            pendingReset = prepared;
            for (int i = 0; i < sampleQueues.size(); i++) {
                // Before preparation trackEnabled is still null, and the !prepared short-circuit
                // keeps it from being read.
                sampleQueues.valueAt(i).reset(!prepared || trackEnabled[i]);
            }
            extractorLoadable.positionHolder.position = 0;
            extractorLoadable.pendingExtractorInit = true;
        }
        // The snapshot is taken again so the next error measures progress from this point.
        previousSampleCount = getExtractedSamplesCount();
        return isLastChunkAnOptimizedRetry ? 1 : 0;
    }

    @Override
    public long selectTracks(
            TaggedValue[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs) {
        // Track indices are only valid after maybeFinishPrepareRunnable has built trackGroups.
        Assertions.checkState(prepared);
        // Unselect old tracks.
        for (int i = 0; i < selections.length; i++) {
            // A stream is dropped when its selection is gone or when it may not be retained, and
            // its queue is disabled.
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                int track = ((SampleStreamImpl) streams[i]).track;
                Assertions.checkState(trackEnabled[track]);
                enabledTrackCount--;
                trackEnabled[track] = false;
                sampleQueues.valueAt(track).disable();
                streams[i] = null;
            }
        }
        // Select new tracks.
        boolean seekRequired = false;
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] == null && selections[i] != null) {
                TaggedValue selection = selections[i];
                // Only single-track selections at index 0 of their group are supported, which
                // matches the one-format groups built in preparation.
                Assertions.checkState(selection.length() == 1);
                Assertions.checkState(selection.getIndexInTrackGroup(0) == 0);
                int track = trackGroups.indexOf(selection.getTrackGroup());
                Assertions.checkState(!trackEnabled[track]);
                enabledTrackCount++;
                trackEnabled[track] = true;
                streams[i] = new SampleStreamImpl(track);
                // Every newly created stream is flagged for reset and forces a seek below.
                streamResetFlags[i] = true;
                seekRequired = true;
            }
        }
        // On the first selection, disable the sample queues of tracks that were not selected.
        if (!configured) {
            for (int i = 0; i < sampleQueues.size(); i++) {
                if (!trackEnabled[i]) {
                    sampleQueues.valueAt(i).disable();
                }
            }
        }
        // With no enabled tracks, loading is cancelled and no discontinuity is reported.
        if (enabledTrackCount == 0) {
            pendingReset = false;
            if (loader.isLoading()) {
                loader.cancelLoading();
            }
        } else if (!configured ? positionUs != 0 : seekRequired) {
            positionUs = seekToUs(positionUs);
            for (int i = 0; i < streams.length; i++) {
                if (streams[i] != null) {
                    streamResetFlags[i] = true;
                }
            }
        }
        configured = true;
        return positionUs;
    }

    // Loader.Callback implementation.
    @Override
    public void onLoadCanceled(
            Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean canceled) {
        ExtractorLoadable extractorLoadable = (ExtractorLoadable) loadable;
        if (contentLength == -1L) {
            contentLength = extractorLoadable.length;
        }
        // A cancel flagged as such, or having no enabled tracks, ends here; otherwise this is the
        // path after seekToUs cancelled a load: queues are reset and loading is requested again,
        // which restarts at pendingSeekUs.
        if (canceled || enabledTrackCount <= 0) {
            return;
        }
        for (int i = 0, length = sampleQueues.size(); i < length; i++) {
            sampleQueues.valueAt(i).reset(trackEnabled[i]);
        }
        ((SourceCallback) callback).onContinueLoadingRequested(this);
    }

    @Override
    public long getNextLoadPositionUs() {
        return getBufferedPositionUs();
    }

    @Override
    public long readDiscontinuity() {
        // Reports the seek position once after a restart from onLoadError; later calls return the
        // unset marker.
        if (pendingReset) {
            pendingReset = false;
            return lastSeekPositionUs;
        } else {
            return -9223372036854775807L;
        }
    }

    // SampleQueue.Listener implementation.
    @Override
    public void onUpstreamFormatChanged(Format format) {
        mainHandler.post(maybeFinishPrepareRunnable);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    // Loader.Callback implementation.
    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        ExtractorLoadable extractorLoadable = (ExtractorLoadable) loadable;
        if (contentLength == -1L) {
            contentLength = extractorLoadable.length;
        }
        loadingFinished = true;
        // Example: the largest queued timestamp 5000000 gives a duration of 5010000, and no queued
        // samples give a duration of 0.
        if (durationUs == -9223372036854775807L) {
            long largestQueuedTimestampUs = getLargestQueuedTimestampUs();
            durationUs =
                    largestQueuedTimestampUs == Long.MIN_VALUE
                            ? 0
                            : largestQueuedTimestampUs + 10000L;
            mediaSourceListener.onResult(new MediaSourceEvent(durationUs, seekMap.isEmpty()), null);
        }
    }

    // MediaPeriod implementation.
    @Override
    public long getBufferedPositionUs() {
        // Long.MIN_VALUE signals that loading reached the end; while a restart is pending, the
        // target position is reported instead of stale buffered data.
        if (loadingFinished) {
            return Long.MIN_VALUE;
        } else if (isPendingReset()) {
            return pendingSeekUs;
        } else {
            // With nothing queued yet, the last seek position serves as the buffered position.
            long largestQueuedTimestampUs = getLargestQueuedTimestampUs();
            return largestQueuedTimestampUs == Long.MIN_VALUE
                    ? lastSeekPositionUs
                    : largestQueuedTimestampUs;
        }
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        loader.maybeThrowError();
    }

    @Override
    public void prepare(MediaPeriod.Callback callback) {
        this.callback = callback;
        // The gate is opened before the first load so the load thread can read without waiting for
        // continueLoading.
        loadCondition.open();
        startLoading();
    }

    @Override
    public long seekToUs(long positionUs) {
        if (!seekMap.isEmpty()) {
            positionUs = 0;
        }
        lastSeekPositionUs = positionUs;
        // If we're not pending a reset, see if we can seek within the sample queues.
        boolean seekInsideBuffer = !isPendingReset();
        for (int i = 0, length = sampleQueues.size(); seekInsideBuffer && i < length; i++) {
            if (trackEnabled[i]) {
                seekInsideBuffer = sampleQueues.valueAt(i).advanceTo(positionUs);
            }
        }
        // If we failed to seek within the sample queues, we need to restart.
        if (!seekInsideBuffer) {
            pendingSeekUs = positionUs;
            loadingFinished = false;
            if (loader.isLoading()) {
                loader.cancelLoading();
            } else {
                for (int i = 0, length = sampleQueues.size(); i < length; i++) {
                    sampleQueues.valueAt(i).reset(trackEnabled[i]);
                }
            }
        }
        pendingReset = false;
        return positionUs;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        // Nothing needs loading once the end is reached, or once the period is prepared and has no
        // enabled track.
        if (loadingFinished || (prepared && enabledTrackCount == 0)) {
            return false;
        }
        // Reopening the gate wakes a load thread paused after a large read step; an idle loader is
        // started instead.
        boolean continueLoading = loadCondition.open();
        if (!loader.isLoading()) {
            startLoading();
            continueLoading = true;
        }
        return continueLoading;
    }

    // Internal methods.
    public final int getExtractedSamplesCount() {
        int count = 0;
        for (int i = 0, length = sampleQueues.size(); i < length; i++) {
            SampleQueue.InfoQueue infoQueue = sampleQueues.valueAt(i).infoQueue;
            // absoluteStartIndex plus length counts every sample ever written to the queue,
            // including those already discarded, so the total only grows while the queues are not
            // reset.
            count += infoQueue.absoluteStartIndex + infoQueue.length;
        }
        return count;
    }

    public final long getLargestQueuedTimestampUs() {
        long largestQueuedTimestampUs = Long.MIN_VALUE;
        for (int i = 0, length = sampleQueues.size(); i < length; i++) {
            largestQueuedTimestampUs =
                    Math.max(largestQueuedTimestampUs, sampleQueues.valueAt(i).getLargestQueuedTimestampUs());
        }
        return largestQueuedTimestampUs;
    }

    public final boolean isPendingReset() {
        return pendingSeekUs != -9223372036854775807L;
    }

    public final void startLoading() {
        ExtractorLoadable loadable =
                new ExtractorLoadable(uri, dataSource, extractorSelector, loadCondition);
        // After preparation a load is only started for a pending seek position; a target at or
        // past the known duration finishes loading without opening the source.
        if (prepared) {
            Assertions.checkState(isPendingReset());
            if (durationUs != -9223372036854775807L && pendingSeekUs >= durationUs) {
                loadingFinished = true;
                pendingSeekUs = -9223372036854775807L;
                return;
            }
            // The seek map turns the target time into a byte offset, and the extractor is
            // re-seeked there when the load begins.
            loadable.positionHolder.position = seekMap.offset(pendingSeekUs);
            loadable.pendingExtractorInit = true;
            pendingSeekUs = -9223372036854775807L;
        }
        previousSampleCount = getExtractedSamplesCount();
        int minRetryCount = this.minRetryCount;
        // A minRetryCount of -1 becomes 6 when the period is prepared but neither the content
        // length nor the duration is known, and 3 otherwise.
        if (minRetryCount == -1) {
            minRetryCount =
                    prepared && contentLength == -1L &&
                            (seekMap == null || seekMap.getValue() == -9223372036854775807L) ? 6 : 3;
        }
        loader.startLoading(loadable, this, minRetryCount);
    }

    /**
     * Selects an {@link Extractor} instance to use to read the media stream.
     */
    public static final class ExtractorSelector {

        public final Extractor[] extractors;
        public final ExtractorOutput output;

        public Extractor extractor;

        public ExtractorSelector(Extractor[] extractors, ExtractorOutput output) {
            this.extractors = extractors;
            this.output = output;
        }

        public Extractor sniff(ExtractorInput2 input)
                throws IOException, InterruptedException {
            // The first extractor that matches is kept for every later load, so sniffing and init
            // run only once.
            if (extractor != null) {
                return extractor;
            }
            Extractor[] extractors = this.extractors;
            // Extractors are tried in array order; an EOFException counts as no match, and the
            // peek position is reset after every attempt, so the next extractor and the chosen one
            // read from the start.
            for (Extractor extractor : extractors) {
                try {
                    if (extractor.sniff(input)) {
                        this.extractor = extractor;
                        break;
                    }
                } catch (EOFException e) {
                    // Do nothing.
                } finally {
                    ((ExtractorInput) input).peekPosition = 0;
                }
            }
            // The field, not the loop variable, is tested here, so the exception is thrown only
            // when no extractor matched.
            if (extractor == null) {
                throw new ExtractorSource.NoExtractorsException(extractors);
            }
            extractor.init(output);
            return extractor;
        }

    }

    /**
     * Loads the media stream and extracts sample data from it.
     */
    public final class ExtractorLoadable implements Loader.Loadable {

        public final Uri uri;
        public final DataSource3 dataSource;
        public final ExtractorSelector extractorSelector;
        public final PositionHolder positionHolder;
        public final ConditionVariable loadCondition;

        /**
         * volatile so that a cancel set from another thread is seen by the load loop at its next
         * check.
         */
        public volatile boolean loadCanceled;
        /**
         * Starts true, so the first load seeks the extractor to its start position; a restart sets
         * it again.
         */
        public boolean pendingExtractorInit;
        /**
         * Absolute end offset of the source, or -1 when the data source reports no length.
         */
        public long length;

        public ExtractorLoadable(
                Uri uri,
                DataSource3 dataSource,
                ExtractorSelector extractorSelector,
                ConditionVariable loadCondition) {
            this.uri = Objects.requireNonNull(uri);
            this.dataSource = Objects.requireNonNull(dataSource);
            this.extractorSelector = Objects.requireNonNull(extractorSelector);
            this.loadCondition = loadCondition;
            this.positionHolder = new PositionHolder();
            this.pendingExtractorInit = true;
            this.length = -1L;
        }

        @Override
        public void cancelLoad() {
            loadCanceled = true;
        }

        @Override
        public boolean isLoadCanceled() {
            return loadCanceled;
        }

        @Override
        public void load() throws IOException, InterruptedException {
            int result = 0;
            // Each outer pass reopens the source at positionHolder.position, so a read result of
            // 1, which keeps the position the extractor wrote, resumes from there.
            while (result == 0 && !loadCanceled) {
                ExtractorInput input = null;
                try {
                    long position = positionHolder.position;
                    // The cache key is the hex SHA-1 of the URI.
                    String key;
                    try {
                        MessageDigest digest = MessageDigest.getInstance("SHA-1");
                        byte[] bytes = uri.toString().getBytes("UTF-8");
                        digest.update(bytes, 0, bytes.length);
                        key = Utils.toHexString(digest.digest());
                    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                    length = dataSource.open(new DataSpec(uri, position, -1L, key));
                    // dataSource.open gives the length from the requested position, so adding the
                    // position gives the end offset; for example, 8000 bytes opened at 2000 give
                    // 10000.
                    if (length != -1L) {
                        length += position;
                    }
                    input = new ExtractorInput(dataSource, position, length);
                    Extractor extractor = extractorSelector.sniff(input);
                    if (pendingExtractorInit) {
                        extractor.seek(position);
                        pendingExtractorInit = false;
                    }
                    while (result == 0 && !loadCanceled) {
                        // Wait until loading may go on.
                        synchronized (loadCondition) {
                            // The wait sits in a loop because a wakeup does not guarantee that the
                            // gate is open.
                            while (!loadCondition.isOpen) {
                                loadCondition.wait();
                            }
                        }
                        result = extractor.read(input, positionHolder);
                        // After more than 1048576 bytes past the last checkpoint, the gate is
                        // closed and the main thread is asked to continue loading, so the load
                        // runs ahead only as far as continueLoading allows.
                        if (input.position > position + 1048576L) {
                            position = input.position;
                            synchronized (loadCondition) {
                                loadCondition.isOpen = false;
                            }
                            ExtractorPeriod.this.mainHandler.post(ExtractorPeriod.this.continueLoadingRunnable);
                        }
                    }
                } finally {
                    // Any other result, or an exception, saves the input's position so the next
                    // open resumes there; the source is closed on every pass.
                    if (result == 1) {
                        result = 0;
                    } else if (input != null) {
                        positionHolder.position = input.position;
                    }
                    dataSource.close();
                }
            }
        }

    }

    public final class SampleStreamImpl implements SampleStream {

        public final int track;

        public SampleStreamImpl(int track) {
            this.track = track;
        }

        @Override
        public boolean isReady() {
            // A pending restart makes the stream not ready even if stale samples are queued.
            return loadingFinished
                    || (!ExtractorPeriod.this.isPendingReset()
                    && !sampleQueues.valueAt(track).isEmpty());
        }

        @Override
        public void maybeThrowError() throws IOException {
            loader.maybeThrowError();
        }

        @Override
        public int readData(FormatHolder formatHolder, FormatHolder2 buffer) {
            // Samples are withheld until the restart has begun and readDiscontinuity has reported
            // the seek position.
            if (pendingReset || isPendingReset()) {
                return -3;
            }
            return sampleQueues.valueAt(track).readData(
                    formatHolder, buffer, loadingFinished, lastSeekPositionUs);
        }

        @Override
        public void skipData(long positionUs) {
            // The stream index equals the queue's SparseArray index, as set in preparation.
            sampleQueues.valueAt(track).advanceTo(positionUs);
        }

    }

}
