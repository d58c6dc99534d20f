package com.evvivo.common.services.sensors.internal;

/**
 * The activity-like lifecycle of a sensor source.
 */
public interface SensorLifecycle {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
