/*
 * Owns the device motion pipeline. onCreate builds a SensorProvider and a native-bound motion
 * interface, seeds the listener set with that interface and returns its native pointer. start and
 * stop resume or pause the provider and attach or detach every listener in the set, and destroy
 * tears both down. The set is null until onCreate, so addListener, removeListener and the
 * lifecycle loops depend on onCreate having run.
 */
package com.evvivo.common.services.sensors.internal;

import android.content.Context;
import android.hardware.SensorManager;

import com.evvivo.common.Lifecycle;

import java.util.HashSet;

public class MotionService implements Lifecycle {
    public static final String NAME = "device_motion";

    private SensorProvider sensorProvider;
    private HashSet<MotionListener> listeners;
    private final Context context;
    private AndroidDeviceMotionInterface motionInterface;
    private LifecycleState state = LifecycleState.STOPPED;
    private final MotionStateListener stateListener;

    public MotionService(Context context, MotionStateListener stateListener) {
        this.stateListener = stateListener;
        this.context = context;
    }

    @Override
    public long onCreate(long aLong) {
        this.sensorProvider = new SensorProvider(context, SensorManager.SENSOR_DELAY_GAME);
        motionInterface = new AndroidDeviceMotionInterface();
        listeners = new HashSet<MotionListener>();
        listeners.add(motionInterface);
        return motionInterface.getNativePtr();
    }

    public void addListener(MotionListener devicePose) {
        listeners.add(devicePose);
        if (isStarted()) {
            sensorProvider.addListener(devicePose);
        }
    }

    @Override
    public boolean start() {
        if (sensorProvider != null) {
            state = LifecycleState.STARTED;
            // onResume comes first so the provider is already active; the first addListener then
            // finds an empty active provider and registers the sensors.
            sensorProvider.onResume();
            for (MotionListener listener : listeners) {
                sensorProvider.addListener(listener);
            }
        }
        // Without onCreate the state stays STOPPED, yet the state listener still gets onStart and
        // true is returned.
        if (stateListener != null) {
            stateListener.onStart();
        }
        return true;
    }

    /**
     * Removes the listener from this set and, while started, from the provider.
     */
    public void removeListener(MotionListener devicePose) {
        listeners.remove(devicePose);
        if (isStarted()) {
            sensorProvider.removeListener(devicePose);
        }
    }

    @Override
    public boolean isStarted() {
        return state.equals(LifecycleState.STARTED);
    }

    @Override
    public void stop() {
        if (sensorProvider != null) {
            state = LifecycleState.STOPPED;
            // Pausing first unregisters the sensors and stops the processing thread, so the
            // removals below only empty the provider's list.
            sensorProvider.onPause();
            for (MotionListener listener : listeners) {
                sensorProvider.removeListener(listener);
            }
        }
        if (stateListener != null) {
            stateListener.onStop();
        }
    }

    @Override
    public void destroy() {
        if (sensorProvider != null) {
            sensorProvider.onDestroy();
            // The provider's listener list is cleared here; state is left unchanged.
            motionInterface.destroyNative();
        }
    }
}
