package com.evvivo.common;

/**
 * A service that the core creates by name and drives through ServiceManagerInternal. Camera
 * services link their native side through toNativeHandle, motion services through onCreate, so
 * each of the two defaults to the other.
 */
public interface Lifecycle {

    enum LifecycleState {
        STARTED,
        STOPPED
    }

    /**
     * Links the service with the core's native service and returns the pointer of the service's
     * own native counterpart.
     */
    default long onCreate(long nativeServicePointer) {
        return toNativeHandle(nativeServicePointer);
    }

    default long toNativeHandle(long nativeServicePointer) {
        return 0;
    }

    boolean start();

    boolean isStarted();

    default void pause() {
        stop();
    }

    void stop();

    /**
     * Ends the service for good; by default a stop.
     */
    default void destroy() {
        stop();
    }
}
