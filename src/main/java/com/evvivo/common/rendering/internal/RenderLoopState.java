package com.evvivo.common.rendering.internal;

/**
 * Paces the loops that run beside rendering, such as the sensor processing thread, at the render
 * loop's 30 frames per second.
 */
public enum RenderLoopState {
    INSTANCE;

    private static final long FRAME_MILLIS = 1000 / 30;

    /**
     * Waits one frame; false when the calling thread was interrupted meanwhile.
     */
    public boolean shouldContinue() {
        try {
            Thread.sleep(FRAME_MILLIS);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
