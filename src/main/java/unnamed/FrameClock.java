/*
 * Derives the display's frame interval and a jank threshold from its refresh rate, and compares
 * frame timing deltas to flag jank. A process-wide ChoreographerOwner samples Choreographer frame
 * times on its own handler thread. It counts start and stop messages so that the frame callback
 * stays posted only while at least one start is outstanding.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.WindowManager;

/**
 * Holds the display's frame interval and the shared Choreographer frame sampler.
 */
@TargetApi(16)
public final class FrameClock {

    public final boolean enabled;
    /** The number of nanoseconds between frame markers. */
    public final long frameIntervalNanos;
    /** 80% of the frame interval. */
    public final long jankThresholdNanos;

    /** The shared owner of the Choreographer frame callback. */
    public final ChoreographerOwner choreographerOwner;

    public long frameStartNanos;
    public long offsetNanos;
    public long maxOffsetNanos;
    public long lastLagNanos;
    public long lastOffsetNanos;
    public long lastFrameTimeNanos;
    public boolean janking;

    public FrameClock(Context context) {
        double refreshRate = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRefreshRate();
        this.enabled = true;
        this.choreographerOwner = ChoreographerOwner.INSTANCE;
        // At 60 Hz this is 1E9 / 60 = 16,666,666 ns after truncation, which makes the threshold
        // below 16,666,666 * 80 / 100 = 13,333,332 ns.
        this.frameIntervalNanos = (long) (1E9 / refreshRate);
        this.jankThresholdNanos = frameIntervalNanos * 80L / 100L;
    }

    /**
     * Flags jank when the elapsed frame time and the elapsed clamped time since the last recorded
     * values differ by more than 20 ms. For example, deltas of 50 ms and 16 ms differ by 34 ms and
     * return true.
     */
    public final boolean isJanky(long newFrameStartNanos, long clampFrameTimeNanos) {
        long frameTimeDifferenceNanos = newFrameStartNanos - lastFrameTimeNanos;
        long wallTimeDifferenceNanos = clampFrameTimeNanos - lastOffsetNanos;
        return Math.abs(wallTimeDifferenceNanos - frameTimeDifferenceNanos) > 20_000_000;
    }

    public static final class ChoreographerOwner implements Choreographer.FrameCallback, Handler.Callback {
        public static final ChoreographerOwner INSTANCE = new ChoreographerOwner();

        public final HandlerThread handlerThread;
        public final Handler handler;
        public Choreographer choreographer;
        public volatile long lastFrameNanos;
        /** Number of outstanding start requests. */
        public int callbackCount;

        private static final int CHOREOGRAPHER_INITIALIZE = 0;
        private static final int CHOREOGRAPHER_START = 1;
        private static final int CHOREOGRAPHER_STOP = 2;

        /**
         * The constructor queues INITIALIZE before anything else, so Choreographer.getInstance
         * runs on the handler thread. This binds the Choreographer to that looper before any later
         * START message is handled.
         */
        public ChoreographerOwner() {
            this.handlerThread = new HandlerThread("ChoreographerOwner:Handler");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper(), this);
            handler.sendEmptyMessage(CHOREOGRAPHER_INITIALIZE);
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            lastFrameNanos = frameTimeNanos;
            // Reposting with a 500 ms delay samples a frame time about twice per second rather
            // than on every frame.
            choreographer.postFrameCallbackDelayed(this, 500L /* ms */);
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case CHOREOGRAPHER_INITIALIZE:
                    this.choreographer = Choreographer.getInstance();
                    return true;
                case CHOREOGRAPHER_START:
                    // Only the first outstanding start posts the callback. Further starts just
                    // raise the count, so repeated starts do not post it again.
                    callbackCount++;
                    if (callbackCount == 1) {
                        choreographer.postFrameCallback(this);
                    }
                    return true;
                case CHOREOGRAPHER_STOP:
                    callbackCount--;
                    // The last stop removes the callback and resets lastFrameNanos to 0.
                    if (callbackCount == 0) {
                        choreographer.removeFrameCallback(this);
                        lastFrameNanos = 0;
                    }
                    return true;
            }
            return false;
        }
    }
}
