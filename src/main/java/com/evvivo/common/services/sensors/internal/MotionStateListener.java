/*
 * Callbacks MotionService calls at the end of start and stop.
 */
package com.evvivo.common.services.sensors.internal;

public interface MotionStateListener {
    void onStart();
    void onStop();
}
