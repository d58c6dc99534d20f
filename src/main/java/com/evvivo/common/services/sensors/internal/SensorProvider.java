/*
 * Turns accelerometer, magnetic field and, when enabled, gyroscope events into orientation data
 * for MotionListeners. Sensor callbacks smooth raw readings into buffers owned by a
 * SensorProcessingThread. That thread loops, building a rotation matrix from the buffers, deriving
 * two display-oriented matrices and a quarter-turn rotation index, and pushing them out through
 * the synchronized notify methods. Sensors stay registered only while the provider is active,
 * between onResume and onPause, and has at least one listener. onResume starts a fresh processing
 * thread, and onPause or onDestroy stops it.
 */
package com.evvivo.common.services.sensors.internal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.evvivo.common.camera.internal.CameraUtils;
import com.evvivo.common.rendering.internal.RenderLoopState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SensorProvider implements SensorLifecycle {

    /**
     * Converts nanosecond event timestamps to seconds: a 20,000,000 ns gap becomes 0.02 s.
     */
    private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;

    private final Context context;
    private final List<MotionListener> listeners;
    private final int delay;
    private final SensorEventListener accelerometerListener;
    private final SensorEventListener orientationListener;
    private final SensorEventListener gyroscopeListener;
    private final Display display;
    private final SensorProcessor processor;
    private boolean active;
    /**
     * Static, so it is shared by every provider, and each constructor resets it to false;
     * registerSensors and computeRotationMatrix both read it.
     */
    private static boolean gyroscopeEnabled;

    /**
     * Sends the rotation index computed by the processing thread to each listener's
     * onOrientationChanged; like the other notify methods it holds the provider's lock, so
     * dispatch never overlaps addListener or removeListener.
     */
    private synchronized void notifyAccuracyChanged(int accuracy) {
        for (MotionListener listener : listeners) {
            listener.onOrientationChanged(accuracy);
        }
    }

    private synchronized void notifyDeviceRotation(float[] rotationMatrix) {
        for (MotionListener listener : listeners) {
            listener.onDeviceRotationChanged(rotationMatrix);
        }
    }

    private synchronized void notifyDeviceOrientation(float[] matrix) {
        for (MotionListener listener : listeners) {
            listener.onDeviceOrientationChanged(matrix);
        }
    }

    /**
     * Delivers the value from SensorProcessor.onDisplayRotationChanged, which is the magnetic
     * field sensor's accuracy, to each listener's onAccuracyChanged.
     */
    private synchronized void notifyDisplayRotation(int rotation) {
        for (MotionListener listener : listeners) {
            listener.onAccuracyChanged(rotation);
        }
    }

    public static boolean isGyroscopeEnabled() {
        return gyroscopeEnabled;
    }

    /**
     * Accelerometer and magnetic field use the configured delay, the gyroscope the fastest rate;
     * called from onResume when listeners exist and from addListener when the first listener
     * arrives while active.
     */
    private synchronized void registerSensors() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(accelerometerListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), delay);
        sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), delay);

        if (gyroscopeEnabled) {
            sensorManager.registerListener(gyroscopeListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    /**
     * Instantiates a new Sensor provider.
     *
     * @param context the context
     * @param delay   the delay. One of  SensorManager#SENSOR_DELAY_ constants
     */
    public SensorProvider(Context context, int delay) {
        this.context = context;
        listeners = new ArrayList<>();
        // Only the four SensorManager.SENSOR_DELAY_ constants pass; anything else throws before
        // any sensor listener is built.
        if (delay != SensorManager.SENSOR_DELAY_FASTEST && delay != SensorManager.SENSOR_DELAY_GAME && delay != SensorManager.SENSOR_DELAY_UI && delay != SensorManager.SENSOR_DELAY_NORMAL) {
            throw new IllegalArgumentException("Given delay has to be one of the SensorManager.SENSOR_DELAY_ constants.");
        }
        this.delay = delay;
        // The display is captured once, and its rotation is read again on every processing pass
        // through getDisplayRotation.
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        gyroscopeEnabled = false;

        this.processor = new SensorProcessor();

        // Magnetic field readings feed the processor's buffer, and this sensor's accuracy changes
        // are what drive notifyDisplayRotation.
        this.orientationListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                processor.onMagneticFieldChanged(sensorEvent.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                processor.onDisplayRotationChanged(accuracy);
            }
        };
        this.accelerometerListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                processor.onAccelerometerChanged(sensorEvent.values);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        };
        this.gyroscopeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                processor.onGyroscopeChanged(sensorEvent.values, sensorEvent.timestamp);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) { }
        };

        // Inactive until onResume, which registers sensors for any listeners added before it and
        // starts the processing thread.
        active = false;
    }

    @Override
    public void onCreate() {
        // intentionally empty
    }

    /**
     * requestUpdate is forwarded to the running processing thread, if any. A thread started later
     * sends the rotation on its first pass.
     */
    public synchronized void addListener(MotionListener listener) {
        // Registering only on the change from zero to one listener while active avoids a second
        // registration; listeners added while inactive are picked up by onResume.
        if (active && listeners.isEmpty()) {
            registerSensors();
        }
        // A listener added twice is stored once, so it is called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        processor.requestUpdate();
    }

    @Override
    public void onStart() {
        // intentionally empty
    }

    public synchronized void removeListener(MotionListener listener) {
        // Only an actual removal counts; if it empties the list while active, all three sensors
        // are unregistered, but the processing thread keeps running.
        if (listeners.remove(listener)) {
            if (active && listeners.isEmpty()) {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                sensorManager.unregisterListener(accelerometerListener);
                sensorManager.unregisterListener(orientationListener);
                sensorManager.unregisterListener(gyroscopeListener);
            }
        }
    }

    @Override
    public void onResume() {
        // Each resume creates a new processing thread whose pending flag starts true, so its first
        // pass dispatches the rotation index.
        active = true;
        if (!listeners.isEmpty()) {
            registerSensors();
        }
        processor.start();
    }

    @Override
    public void onPause() {
        // Listeners stay in the list, so the next onResume registers the sensors again for them.
        active = false;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.unregisterListener(orientationListener);
        sensorManager.unregisterListener(gyroscopeListener);
        processor.stop();
    }

    @Override
    public void onStop() {
        // intentionally empty
    }

    @Override
    public void onDestroy() {
        // The list is cleared first, so a later onResume registers nothing until a listener is
        // added; sensor and thread teardown runs only if the provider is still active.
        listeners.clear();
        if (active) {
            active = false;
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(accelerometerListener);
            sensorManager.unregisterListener(orientationListener);
            sensorManager.unregisterListener(gyroscopeListener);
            processor.stop();
        }
    }

    /**
     * Returns a Surface.ROTATION_* constant from the captured display.
     */
    public int getDisplayRotation() {
        return display.getRotation();
    }

    /**
     * Owns the current processing thread and routes sensor callbacks into it; its private start
     * and stop are reached only through the provider's lifecycle methods.
     */
    public class SensorProcessor {
        private static final float ROTATION_THRESHOLD = 5.8839903F;

        private SensorProcessingThread thread;
        /**
         * Last value sent by onDisplayRotationChanged; a repeated value is suppressed unless an
         * update is pending.
         */
        private int lastRotation = -1;

        private SensorProcessor() {
        }

        private void start() {
            thread = new SensorProcessingThread("Sensor events processor", SensorProvider.this, context);
            thread.start();
        }

        private void stop() {
            // The thread leaves its loop at the next check of its interrupted flag.
            thread.interrupt();
            thread = null;
        }

        public void requestUpdate() {
            if (thread != null) {
                thread.requestUpdate();
            }
        }

        public void onDisplayRotationChanged(int rotation) {
            // The pending flag is only read here; the processing thread clears it at the start of
            // its next pass, so while it is set, repeated equal values are dispatched too.
            if (rotation != lastRotation || thread.updatePending.get()) {
                lastRotation = rotation;
                notifyDisplayRotation(rotation);
            }
        }

        public void onMagneticFieldChanged(float[] values) {
            thread.onMagneticFieldChanged(values);
        }

        public void onGyroscopeChanged(float[] values, long timestamp) {
            thread.integrateGyroscope(values, timestamp);
        }

        public void onAccelerometerChanged(float[] values) {
            thread.onAccelerometerChanged(values);
        }
    }

    public static class SensorProcessingThread extends Thread {
        /**
         * One static filter with alpha 25 smooths both gravity and magnetic readings for every
         * processing thread.
         */
        private static final LowPassFilter FILTER = new LowPassFilter(25);
        private final Context context;
        private final float[] rotationMatrix = new float[16];
        private final float[] gyroMatrix = new float[16];

        private final float[] gyroQuaternion = new float[4];
        private final float[] deltaMatrix = new float[16];
        private float lastTimestamp;

        private final float[] deviceRotationMatrix = new float[16];
        private float[] displayMatrix = new float[16];
        private float[] tempMatrix = new float[16];
        /**
         * Receives the inclination matrix from getRotationMatrix and is later reused in run as a
         * copy buffer; the inclination contents are never read.
         */
        private final float[] remappedMatrix = new float[16];
        /**
         * Last dispatched rotation index, 0 to 3, which remapRotation also returns when gravity
         * points along neither axis.
         */
        private int rotation = 0;

        /**
         * gravity and geomagneticField are written by the sensor callbacks through FILTER and read
         * on each pass of run.
         */
        private final float[] gravity = new float[3];
        private final float[] geomagneticField = new float[3];

        private volatile boolean interrupted = false;
        /**
         * Starts true so the first pass of a new thread dispatches the rotation index even if it
         * has not changed.
         */
        private final AtomicBoolean updatePending = new AtomicBoolean(true);

        private final SensorProvider provider;

        public SensorProcessingThread(String name, SensorProvider provider, Context context) {
            super(name);
            this.provider = provider;
            this.context = context;
        }

        /**
         * Compute rotation matrix from the sensor values.
         * With the gyroscope enabled, the sensor rotation is combined with the integrated gyroscope rotation.
         */
        private void computeRotationMatrix() {
            // The device rotation is multiplied by the gyroscope rotation accumulated since the
            // last pass, then gyroMatrix is reset to identity so the next pass only adds rotation
            // measured after this one.
            if (SensorProvider.isGyroscopeEnabled()) {
                /* compute the rotation matrix: merge the sensor values with the gyroscope */
                SensorManager.getRotationMatrix(deviceRotationMatrix, remappedMatrix, gravity, geomagneticField);
                Matrix.multiplyMM(rotationMatrix, 0, deviceRotationMatrix, 0, gyroMatrix, 0);
                gyroMatrix[0] = 1;
                gyroMatrix[1] = 0;
                gyroMatrix[2] = 0;
                gyroMatrix[3] = 0;
                gyroMatrix[4] = 0;
                gyroMatrix[5] = 1;
                gyroMatrix[6] = 0;
                gyroMatrix[7] = 0;
                gyroMatrix[8] = 0;
                gyroMatrix[9] = 0;
                gyroMatrix[10] = 1;
                gyroMatrix[11] = 0;
                gyroMatrix[12] = 0;
                gyroMatrix[13] = 0;
                gyroMatrix[14] = 0;
                gyroMatrix[15] = 1;
            } else {
                // The boolean result is ignored; when getRotationMatrix fails, for example before
                // the first accelerometer sample, rotationMatrix keeps its previous contents.
                SensorManager.getRotationMatrix(rotationMatrix, remappedMatrix, gravity, geomagneticField);
            }
        }

        /**
         * Quantizes orientation into an index 0 to 3 from the gravity axis that exceeds
         * ROTATION_THRESHOLD, offset by the display rotation. x is tested before y, so x wins when
         * both exceed it, and the passed-in rotation comes back when neither does. Example:
         * gravity x = 9.0 gives 1 with ROTATION_0 and 0 with ROTATION_90.
         */
        private int remapRotation(float[] gravity, int displayRotation, int rotation) {
            if (gravity[0] > SensorProcessor.ROTATION_THRESHOLD) {
                if (displayRotation == Surface.ROTATION_90) {
                    rotation = 0;
                } else if (displayRotation == Surface.ROTATION_180) {
                    rotation = 3;
                } else if (displayRotation == Surface.ROTATION_270) {
                    rotation = 2;
                } else {
                    rotation = 1;
                }
            } else if (gravity[0] < -SensorProcessor.ROTATION_THRESHOLD) {
                if (displayRotation == Surface.ROTATION_90) {
                    rotation = 2;
                } else if (displayRotation == Surface.ROTATION_180) {
                    rotation = 1;
                } else if (displayRotation == Surface.ROTATION_270) {
                    rotation = 0;
                } else {
                    rotation = 3;
                }
            } else if (gravity[1] > SensorProcessor.ROTATION_THRESHOLD) {

                if (displayRotation == Surface.ROTATION_90) {
                    rotation = 3;
                } else if (displayRotation == Surface.ROTATION_180) {
                    rotation = 2;
                } else if (displayRotation == Surface.ROTATION_270) {
                    rotation = 1;
                } else {
                    rotation = 0;
                }
            } else if (gravity[1] < -SensorProcessor.ROTATION_THRESHOLD) {
                if (displayRotation == Surface.ROTATION_90) {
                    rotation = 1;
                } else if (displayRotation == Surface.ROTATION_180) {
                    rotation = 0;
                } else if (displayRotation == Surface.ROTATION_270) {
                    rotation = 3;
                } else {
                    rotation = 2;
                }
            }
            return rotation;
        }

        /**
         * Forces the current rotation to be dispatched on the next iteration.
         */
        public void requestUpdate() {
            // Called from addListener under the provider's lock; the flag is atomic because run
            // reads and clears it on this thread.
            updatePending.set(true);
        }

        /**
         * Feed the magnetic field sensor's values into the magnetic field buffer
         *
         * @param values The received values from the magnetic sensor.
         */
        public void onMagneticFieldChanged(float[] values) {
            // Runs on the sensor callback thread, so geomagneticField changes between processing
            // passes.
            FILTER.smooth(values, geomagneticField);
        }

        /**
         * Update rotation matrix with gyroscope values
         *
         * @param values    The received values from the gyroscope sensor.
         * @param timestamp The timestamp of the event.
         */
        public void integrateGyroscope(float[] values, long timestamp) {
            if (lastTimestamp != 0) {
                // dT is the gap since the previous event, converted from nanoseconds to seconds.
                final float dT = (float) (timestamp - lastTimestamp) * NANOS_TO_SECONDS;

                // This is the squared angular speed; below the threshold the previous quaternion
                // is used again for this step.
                float omegaMagnitude = (values[0] * values[0]) + (values[1] * values[1]) + (values[2] * values[2]);


                if (omegaMagnitude > 0.000000000000001) {
                    double omegaLength = Math.sqrt(omegaMagnitude);
                    // Axis-angle to quaternion: the angle is speed times dT, and dividing
                    // sin(theta/2) by the speed normalizes the axis. Example: (0, 0, 1) rad/s over
                    // dT = 0.01 s gives theta/2 = 0.005 and a quaternion of about (0, 0, 0.005,
                    // 1.0).
                    double thetaOverTwo = (float) (dT * omegaLength / 2.0);
                    float sinThetaOverTwo = (float) (Math.sin(thetaOverTwo) / omegaLength);
                    gyroQuaternion[0] = sinThetaOverTwo * values[0];
                    gyroQuaternion[1] = sinThetaOverTwo * values[1];
                    gyroQuaternion[2] = sinThetaOverTwo * values[2];
                    gyroQuaternion[3] = (float) Math.cos(thetaOverTwo);
                }
                lastTimestamp = timestamp;
                // update the rotation matrix
                SensorManager.getRotationMatrixFromVector(deltaMatrix, gyroQuaternion);
                Matrix.multiplyMM(gyroMatrix, 0, gyroMatrix, 0, deltaMatrix, 0);
            }
        }

        /**
         * Feed the accelerometer's values into acceleration buffer.
         *
         * @param values The received values from the accelerometer sensor.
         */
        public void onAccelerometerChanged(float[] values) {
            FILTER.smooth(values, gravity);
        }

        /**
         * Interrupt thread.
         */
        @Override
        public void interrupt() {
            super.interrupt();
            // run polls this volatile flag rather than the thread's interrupt status, so both are
            // set.
            interrupted = true;
        }

        @Override
        public void run() {
            while (!interrupted) {
                // Reading and clearing in one step keeps a request that arrives during this pass
                // for the next pass.
                boolean updatePending = this.updatePending.getAndSet(false);
                computeRotationMatrix();

                int displayRotation = provider.getDisplayRotation();
                int currentRotation = remapRotation(gravity, displayRotation, rotation);
                boolean rotationChanged = currentRotation != rotation;

                // Do 90 degrees camera rotation relative to phone rotation.
                android.opengl.Matrix.setRotateM(displayMatrix, 0, 90, 1.0f, 0, 0); // x axis as the rotation axis

                // Compute the device rotation offset.
                android.opengl.Matrix.multiplyMM(tempMatrix, 0, rotationMatrix, 0, displayMatrix, 0);

                // Dispatch the sensor information.
                provider.notifyDeviceOrientation(tempMatrix);

                /* rotate display relative to device rotation*/
                android.opengl.Matrix.setRotateM(displayMatrix, 0, 180, 1.0f, 0, 0); // x axis as the forward rotation axis

                // tempMatrix still holds the orientation matrix just handed to listeners and is
                // overwritten here; the same array is reused for the device rotation and on every
                // pass, so listeners must copy any matrix they keep.
                android.opengl.Matrix.multiplyMM(tempMatrix, 0, displayMatrix, 0, rotationMatrix, 0);
                if (!CameraUtils.isDeviceLandscape(context)) {
                    android.opengl.Matrix.setRotateM(displayMatrix, 0, -90, 0f, 0f, 1f);
                    // multiplyMM's result must not overlap its inputs, so the matrix is copied to
                    // remappedMatrix before the extra -90 degree z rotation applied in portrait.
                    System.arraycopy(tempMatrix, 0, remappedMatrix, 0, 16);
                    android.opengl.Matrix.multiplyMM(tempMatrix, 0, displayMatrix, 0, remappedMatrix, 0);
                }

                /* Dispatch the rotation matrix. */
                provider.notifyDeviceRotation(tempMatrix);

                // The rotation index goes out through notifyAccuracyChanged, reaching each
                // listener's onOrientationChanged, only when it changed or a dispatch was
                // requested.
                if (updatePending || rotationChanged) {
                    rotation = currentRotation;
                    provider.notifyAccuracyChanged(currentRotation);
                }

                // The loop has no wait between passes; besides the interrupted flag, it ends when
                // the shared RenderLoopState says rendering should stop.
                if (!RenderLoopState.INSTANCE.shouldContinue()) {
                    break;
                }
            }
        }
    }
}
