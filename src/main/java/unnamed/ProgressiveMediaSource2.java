/*
 * Media source that exposes a single period for one Uri. addListener stores the listener and
 * publishes an initial timeline at once. createRequest builds an ExtractorPeriod for period 0 and
 * passes this object in, and timeline updates come back through onResult, which forwards them to
 * the listener. cancel shuts down a period's loading and marks it released.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * Provides one period that loads data from a {@link Uri} and extracts it using {@link Extractor}s.
 */
public final class ProgressiveMediaSource2 implements TaskScheduler, TaskScheduler.ResultListener {
    public final DataSource3.Factory dataSourceFactory;

    public final Uri uri;
    public final ExtractorsFactory loadErrorHandlingPolicy;
    public final ImageLoadResult.Period period;

    public boolean hasDuration;
    public ImageLoadResult timeline;

    public TaskScheduler.ResultListener listener;

    private final Handler mainHandler;
    private final ProgressiveMediaSource2.ErrorListener errorListener;

    /**
     * Creates a new {@link ProgressiveMediaSource2} for the given {@code uri}.
     *
     * @param uri               The {@link Uri} of the media stream.
     * @param dataSourceFactory A factory for {@link DataSource3}s to read the media.
     */
    public ProgressiveMediaSource2(
            Uri uri,
            DataSource3.Factory dataSourceFactory,
            ExtractorsFactory loadErrorHandlingPolicy,
            Handler mainHandler,
            ProgressiveMediaSource2.ErrorListener errorListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.period = new ImageLoadResult.Period();
        this.mainHandler = mainHandler;
        this.errorListener = errorListener;
    }

    @Override
    public void addListener(TaskScheduler.ResultListener listener) {
        this.listener = listener;
        // The first timeline is not seekable and uses the sentinel duration -9223372036854775807,
        // which onResult compares against.
        timeline = new SinglePeriodTimeline(/* durationUs= */ -9223372036854775807L, /* isSeekable= */ false);
        listener.onResult(timeline, /* manifest= */ null);
    }

    /**
     * Has nothing to report, so it returns without doing anything.
     */
    @Override
    public void flush() throws IOException {
    }

    @Override
    public MediaPeriod createRequest(
            int index,
            SampleAllocator allocator,
            long startPositionUs) {
        // Only period 0 exists, so any other index makes checkArgument throw.
        Assertions.checkArgument(index == 0);
        // Each period gets its own new data source and a fresh set of extractors from the factory.
        return new ExtractorPeriod(
                uri, dataSourceFactory.createDataSource(), loadErrorHandlingPolicy.createExtractors(), -1,
                mainHandler, errorListener, this, allocator);
    }

    @Override
    public void cancel(MediaPeriod mediaPeriod) {
        // The running task is cancelled with interruption, then the release task is submitted
        // before shutdown so it still runs while the executor refuses any further work.
        ExtractorPeriod extractorPeriod = (ExtractorPeriod) mediaPeriod;
        ExtractorPeriod.ExtractorHolder extractorHolder = extractorPeriod.extractorHolder;
        Loader loader = extractorPeriod.loader;
        HolderReleaseTask releaseTask = new HolderReleaseTask(extractorPeriod, extractorHolder);
        Loader.LoadTask currentTask = loader.currentTask;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        loader.downloadExecutorService.submit(releaseTask);
        loader.downloadExecutorService.shutdown();
        // Clears pending handler messages so nothing queued reaches the period after it is marked
        // released.
        extractorPeriod.handler.removeCallbacksAndMessages(null);
        extractorPeriod.released = true;
    }

    @Override
    public void reset() {
        // onResult calls the listener, so it must not run after reset or before addListener.
        listener = null;
    }

    @Override
    public void onResult(ImageLoadResult timeline, Object manifest) {
        boolean hasStaticDuration = timeline.getPeriod(0, period).durationUs != -9223372036854775807L;
        // Once a timeline with a duration has been forwarded, later ones without a duration are
        // dropped. For example, a sentinel duration is forwarded, then 5000000 is forwarded and
        // sets hasDuration, then a later sentinel is ignored.
        if (!hasDuration || hasStaticDuration) {
            this.timeline = timeline;
            hasDuration = hasStaticDuration;
            listener.onResult(timeline, null);
        }
    }

    /**
     * Listener of {@link ProgressiveMediaSource2} errors.
     */
    public interface ErrorListener {
        /**
         * Receives I/O errors raised while the media loads.
         */
        void onError(IOException error);
    }

    /**
     * Thrown if no suitable {@link Extractor} can be found to read the media.
     */
    public static final class NoExtractorsException extends ParserException {
        public NoExtractorsException(Extractor[] extractors) {
            super(buildMessage(extractors));
        }

        private static String buildMessage(Extractor[] extractors) {
            // With extractors A and B, the message reads "None of the available extractors (A, B)
            // could read the stream."
            StringBuilder builder = Strings.newBuilder("None of the available extractors (");
            int sdkInt = PlatformUtil.SDK_INT;
            int extractorCount = extractors.length;

            StringBuilder names = new StringBuilder();
            for (int i = 0; i < extractorCount; i++) {
                names.append(extractors[i].getClass().getSimpleName());
                // The separator is added after every name except the last.
                if (i < extractorCount - 1) {
                    names.append(", ");
                }
            }
            builder.append(names.toString());
            builder.append(") could read the stream.");
            return builder.toString();
        }
    }
}
