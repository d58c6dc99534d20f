/*
 * Media source for a single progressive stream at one URI. addListener stores the listener and
 * reports a fixed Timeline at once. createRequest builds a ProgressiveMediaPeriod around the
 * current listener, cancel tears a period down, and reset drops the listener. Because
 * createRequest reads listener when it is called, a period created after reset or before
 * addListener receives null.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class ProgressiveMediaSource implements TaskScheduler {

    public final Uri uri;
    public final DataSource3.Factory dataSourceFactory;
    public final EventDispatcher.SampleQueueListener eventDispatcher;
    public TaskScheduler.ResultListener listener;

    public ProgressiveMediaSource(
            Uri uri,
            DataSource3.Factory dataSourceFactory,
            Handler eventHandler,
            EventDispatcher eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventDispatcher = new EventDispatcher.SampleQueueListener(
                eventHandler, eventListener);
    }

    @Override
    public void flush() {}

    @Override
    public MediaPeriod createRequest(int index, SampleAllocator allocator, long startPositionUs) {
        // Only index 0 is accepted; any other index fails the argument check.
        Assertions.checkArgument(index == 0);
        ProgressiveMediaPeriod mediaPeriod = new ProgressiveMediaPeriod(
                uri,
                dataSourceFactory,
                3,
                eventDispatcher,
                listener,
                allocator,
                startPositionUs);
        return mediaPeriod;
    }

    @Override
    public void cancel(MediaPeriod mediaPeriod) {
        // stops the period's loaders, sample queues and pending messages
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Pending handler messages are removed first, so none run against a period that is being
        // torn down; the running task is then cancelled and the executor shut down.
        period.handler.removeCallbacksAndMessages(null);
        TaskLoader loader = period.loader;
        TaskLoader.Task currentTask = loader.currentTask;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        loader.executor.shutdown();
        SampleStreamWrapper[] wrappers = period.sampleStreamWrappers;
        // sampleStreamWrappers may be null, in which case only the period's own loader is stopped.
        // Otherwise each wrapper disables its sample queues, stops its loader, clears its handler
        // and is marked released.
        if (wrappers != null) {
            for (SampleStreamWrapper wrapper : wrappers) {
                int size = wrapper.sampleQueues.size();
                for (int i = 0; i < size; i++) {
                    wrapper.sampleQueues.valueAt(i).disable();
                }
                TaskLoader wrapperLoader = wrapper.loader;
                TaskLoader.Task wrapperTask = wrapperLoader.currentTask;
                if (wrapperTask != null) {
                    wrapperTask.cancel(true);
                }
                wrapperLoader.executor.shutdown();
                wrapper.handler.removeCallbacksAndMessages(null);
                wrapper.released = true;
            }
        }
    }

    @Override
    public void reset() {
        listener = null;
    }

    @Override
    public void addListener(ResultListener listener) {
        this.listener = listener;
        // The listener must be a PlaybackController, or the cast throws ClassCastException.
        Timeline timeline = new Timeline(-9223372036854775807L, false);
        ((PlaybackController) listener).onSourceInfoRefreshed(timeline, null);
    }
}
