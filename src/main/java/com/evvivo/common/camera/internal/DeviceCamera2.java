/*
 * Drives a device camera through the camera2 API and feeds it to a native renderer through
 * AndroidCameraInterface. toNativeHandle creates that interface and fetches the CameraManager.
 * start2 then, on the UI thread, starts a background HandlerThread, takes cameraLock and opens the
 * camera with this object as its state callback. onOpened, onError or onDisconnected returns the
 * lock. On success it loads CameraCharacteristics into Camera2CameraControl and
 * Camera2CaptureSession, sends field of view, mirroring and sensor mounting to the native side,
 * and starts the session, which was built with this object as its listener. Results reach the
 * caller only through the CameraEventListener, and pause, stop and the error paths undo the
 * sequence.
 */
package com.evvivo.common.camera.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.CameraSize;
import com.evvivo.common.orientation.internal.OrientationListener;
import com.evvivo.common.startup.CameraConfig;

import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class DeviceCamera2 extends CameraDevice.StateCallback implements CameraBackend, CameraEventListener, CameraState, OrientationListener
{
    private static final String logTag = DeviceCamera2.class.getSimpleName();
    /**
     * Holds position, zoom, focus and flash, and applies them through the capture session it
     * wraps.
     */
    private final Camera2CameraControl settings;

    private final Camera2CaptureSession session;

    private CameraManager cameraManager;
    /**
     * Set in onOpened and cleared by pause and releaseCamera; computeFieldOfView throws
     * NullPointerException while it is null.
     */
    private CameraCharacteristics characteristics;
    /**
     * True from the moment start2 requests the open, before onOpened fires; onOpened closes the
     * device if this was cleared in between.
     */
    private boolean cameraOpened;

    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    /**
     * One permit guards a camera open. start2 takes it, releaseOpenLock returns it from whichever
     * state callback arrives, and session.stop also receives it.
     */
    private Semaphore cameraLock =  new Semaphore(1);

    /**
     * Records whether start2 holds the permit, so the several callbacks return it at most once.
     */
    private final AtomicBoolean openLockHeld = new AtomicBoolean( false );

    private final Context context;

    private final CameraEventListener listener;

    private AndroidCameraInterface cameraInterface;

    private final CameraConfig config;

    private int textureId;

    /**
     * Set by releaseCamera() and cleared when start2() opens the camera again. After an error,
     * pause() does nothing until then.
     */
    private boolean closing = false;

    /**
     * -1 means no orientation has been recorded yet, so the next qualifying change always
     * recomputes.
     */
    private int lastOrientation = -1;

    /**
     * The session is built first because the control object wraps it; the preview size set here is
     * replaced in start2 for the then-current position.
     */
    public DeviceCamera2(Context context, CameraConfig config, CameraEventListener listener, int textureId)
    {
        session = new Camera2CaptureSession(this);
        settings = new Camera2CameraControl(session, config.getCameraPosition());
        CameraSize cameraSessionSize = CameraUtils.resolveCameraResolution(context, config.getCameraResolution(), config.getCameraPosition(), true);
        session.setPreviewSize(cameraSessionSize);

        this.context = context;
        this.listener = listener;
        this.textureId = textureId;
        this.config = config;
    }

    /**
     * Error-path shutdown: stops the session and the native camera like pause, but keeps the
     * background thread and sends no close notification, and sets closing so a following pause
     * does nothing.
     */
    private void releaseCamera()
    {
        closing = true;
        if(cameraOpened)
        {
            cameraOpened = false;
            characteristics = null;
            session.stop(cameraLock);

            if(cameraInterface != null)
            {
                cameraInterface.stopCamera();
            }
        }
    }

    /**
     * Throws NullPointerException with a message when characteristics, sensor size, focal lengths
     * or the stream map are missing, and every caller catches it. Base angles come from sensor
     * width and height with the first listed focal length, then are adjusted for zoom and for the
     * preview size against the first YUV_420_888 output size.
     */
    private float[] computeFieldOfView() throws NullPointerException
    {
        Objects.requireNonNull(characteristics, "Could not get CameraCharacteristics.");

        SizeF sensorSize = characteristics.get( CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE );
        final float[] focalLengths = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

        Objects.requireNonNull(sensorSize, "Could not get the physical size of the camera sensor." );
        Objects.requireNonNull(focalLengths, "Could not get the available focal lengths." );

        float[] fieldOfView = new float[2];

        fieldOfView[0] = CameraUtils.calculateFieldOfView(sensorSize.getWidth(), focalLengths[0]);
        fieldOfView[1] = CameraUtils.calculateFieldOfView(sensorSize.getHeight(), focalLengths[0]);

        // update the fov with the actual preview and output dimensions
        StreamConfigurationMap map = characteristics.get( CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP );
        Objects.requireNonNull( map, "StreamConfigurationMap is not available." );
        Size s = map.getOutputSizes( ImageFormat.YUV_420_888 )[ 0 ];
        // Zoom is passed as a percentage, e.g. 1.5 becomes 150.
        float zoomPercentage = settings.getZoom() * 100;

        CameraSize previewSize = session.getPreviewSize();
        CameraSize pictureSize = new CameraSize(s.getWidth(), s.getHeight());

        return CameraUtils.computeCameraFov(fieldOfView[0], fieldOfView[1], zoomPercentage, previewSize, pictureSize);
    }

    private void startBackgroundThread()
    {
        // Any previous thread is told to quit before being replaced, so repeated starts do not
        // leave loopers running.
        if ( backgroundThread != null )
        {
            backgroundThread.quitSafely();
        }
        backgroundThread = new HandlerThread( "CameraBackground" );
        backgroundThread.start();
        backgroundHandler = new Handler( backgroundThread.getLooper() );
    }

    private void stopBackgroundThread()
    {
        backgroundThread.quitSafely();
        try
        {
            // Camera callbacks run on this thread, and onDisconnected calls pause from it; joining
            // the current thread would block forever, so the join is skipped there.
            if ( Thread.currentThread() != backgroundThread )
            {
                backgroundThread.join();
            }
            backgroundThread = null;
            backgroundHandler = null;
        } catch ( InterruptedException e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public long toNativeHandle( long nativeObjectInstancePtr )
    {
        cameraInterface = new AndroidCameraInterface( nativeObjectInstancePtr );
        cameraInterface.setTargetTextureId(textureId);
        session.setCameraInterface( cameraInterface );
        // The CameraManager is fetched here, so start2 must follow this call; stop clears it
        // again.
        cameraManager = (CameraManager) context.getSystemService( Context.CAMERA_SERVICE );

        return cameraInterface.getNativePtr();
    }

    @Override
    public void setZoom( float zoomLevel )
    {
        // Unlike opening and orientation changes, a zoom change does not resend the field of view.
        settings.setZoom( zoomLevel );
    }

    @Override
    public void onOrientationChanged(int newOrientation)
    {
        // no need to repeat computation
        if ( ( lastOrientation == -1 || ( newOrientation - lastOrientation ) % 2 != 0 ) && cameraOpened && cameraInterface != null )
        {
            lastOrientation = newOrientation;

            try
            {
                float[] fieldOfView = computeFieldOfView();
                cameraInterface.updateCameraFieldOfView( CameraUtils.isDeviceLandscape( context ) ? fieldOfView[1] : fieldOfView[0] );
            } catch ( NullPointerException e )
            {
                Log.w( logTag, "onOrientationChanged: Field of view could not be recalculated", e );
            }
        }
    }


    @Override
    public void setFocusMode( CameraSettings.CameraFocusMode focusMode )
    {
        settings.setFocusMode( focusMode );
    }

    @Override
    public void setCameraPosition( final CameraSettings.CameraPosition pos )
    {
        // The camera restarts only while open; otherwise the next start2 picks up the stored
        // position. DEFAULT is stored like any other position here.
        if ( settings.getCameraPosition() != pos )
        {
            settings.setCameraPosition( pos );
            if ( cameraOpened )
            {
                pause();
                start2();
            }
        }
    }

    @Override
    public void setFlashEnabled(boolean enabled)
    {
        settings.setFlashEnabled( enabled );
    }

    @Override
    public boolean start2() {
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        Activity activity = (Activity) context;
        // The open is posted to the UI thread and start2 returns false at once, so success or
        // failure reaches the caller only through the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // A fresh background thread must exist before openCamera, which delivers state
                    // callbacks on its handler.
                    startBackgroundThread();

                    String cameraId = CameraUtils.findCameraId( cameraManager, settings.getCameraPosition() );
                    CameraSize size = CameraUtils.resolveCameraResolution( context, config.getCameraResolution(), settings.getCameraPosition(), true );
                    session.setPreviewSize( size );

                    // A missing camera id or manager is raised as NullPointerException, so the
                    // outer handler reports it like an access error.
                    if ( cameraId == null )
                    {
                        throw new NullPointerException( "No camera available" );
                    } else if ( cameraManager == null )
                    {
                        throw new NullPointerException( "CameraManager is not available" );
                    }

                    // Set before the open so that onOpened accepts the device and a pause in
                    // between can cancel it.
                    cameraOpened = true;
                    closing = false;
                    try
                    {
                        // Waits up to 2.5 s for an earlier open or session stop to return the
                        // permit; a timeout or interrupt raises a RuntimeException that neither
                        // handler here catches.
                        if ( !cameraLock.tryAcquire( 2500, TimeUnit.MILLISECONDS ) )
                        {
                            throw new RuntimeException( "Time out waiting to lock camera opening." );
                        }
                        // Marked right after acquiring, so the state callback knows the permit
                        // must be returned.
                        openLockHeld.set( true );
                        //noinspection MissingPermission
                        cameraManager.openCamera( cameraId, DeviceCamera2.this, backgroundHandler );
                    } catch ( CameraAccessException e )
                    {
                        // An access error during the open goes through notifyCameraError, which
                        // releases camera state and informs the outer listener.
                        Log.e( logTag, "startCamera: ", e );
                        notifyCameraError();
                    } catch ( InterruptedException e )
                    {
                        throw new RuntimeException( "Interrupted while trying to lock camera opening.", e );
                    }
                } catch ( CameraAccessException | NullPointerException e )
                {
                    Log.e( logTag, "startCamera: ", e );
                    notifyCameraError();
                }
            }
        });
        return false;
    }

    @Override
    public void notifyCameraOpened()
    {
        // Reached as the capture session's listener; once pause or an error has cleared
        // cameraOpened, the event is dropped. Otherwise it resends field of view, applies
        // configured focus mode and distance, then forwards; a missing piece becomes a camera
        // error.
        if ( cameraOpened )
        {
            try
            {
                if (cameraInterface == null)
                {
                    throw new NullPointerException( "AndroidCameraInterface is not available." );
                }

                float[] fieldOfView = computeFieldOfView();

                cameraInterface.updateCameraFieldOfView( CameraUtils.isDeviceLandscape( context ) ? fieldOfView[1] : fieldOfView[0] );

                setFocusMode(config.getCameraFocusMode());
                setFocusDistance(config.getCameraManualFocusDistance());
                listener.notifyCameraOpened();
            } catch ( NullPointerException e )
            {
                Log.e( logTag, "onCameraOpen: ", e );
                notifyCameraError();
            }
        }
    }

    @Override
    public void pause()
    {
        // The session is stopped with cameraLock before the thread that runs camera callbacks is
        // stopped, and the listener is told last.
        if ( cameraOpened && !closing  )
        {
            cameraOpened = false;
            characteristics = null;
            session.stop(cameraLock);
            if(cameraInterface != null)
            {
                cameraInterface.stopCamera();
            }
            stopBackgroundThread();
            listener.notifyCameraClosed();
        }
    }

    @Override
    public void setFocusDistance(float focusDistance)
    {
        settings.setManualFocusDistance( focusDistance );
    }

    @Override
    public void setTextureId(int id) {
        if ( cameraInterface != null )
        {
            cameraInterface.setTargetTextureId( id );
        }
    }

    @Override
    public void notifyCameraClosed()
    {
        // Forwarded unchanged from the capture session to the outer listener.
        listener.notifyCameraClosed();
    }

    @Override
    public void stop()
    {
        // The manager is cleared before pausing, so a start2 after stop reports an error until
        // toNativeHandle fetches it again.
        cameraManager = null;
        pause();

        if(cameraInterface != null) {
            cameraInterface.destroyNative();
        }
    }

    @Override
    public void notifyCameraError() {
        // Releases camera state before telling the outer listener; reached from open failures,
        // device callbacks and the capture session.
        releaseCamera();
        listener.notifyCameraError();
    }

    @Override
    public boolean isFlashOn()
    {
        return settings.isFlashOn();
    }

    @Override
    public float getZoom()
    {
        return settings.getZoom();
    }

    @Override
    public float getMaxZoom() {
        return settings.getMaxZoom();
    }

    @Override
    public String[] getAvailableCameraIds()
    {
        // Needs the CameraManager, so it gives useful results only between toNativeHandle and
        // stop.
        return settings.getAvailablePositions( cameraManager );
    }

    @Override
    public CameraSettings.CameraPosition getCameraPosition()
    {
        return settings.getCameraPosition();
    }

    @Override
    public boolean isManualFocusSupported()
    {
        return settings.isManualFocusAvailable();
    }

    @Override
    public float getFocusDistance()
    {
        return settings.getManualFocusDistance();
    }

    @Override
    public CameraSettings.CameraFocusMode getFocusMode()
    {
        return settings.getFocusMode();
    }

    @Override
    public String[] getSupportedFocusModes() {
        return settings.getAvailableFocusModes();
    }

    @Override
    public void onDisconnected( CameraDevice cameraDevice )
    {
        // Runs on the background thread. pause stops session and thread and reports the close;
        // notifyCameraError then only sets closing, since cameraOpened is already false, and
        // reports the error.
        releaseOpenLock();
        Log.e( logTag, "onDisconnected" );

        pause();
        notifyCameraError();
    }

    @Override
    public void onError( final CameraDevice cameraDevice, int error )
    {
        // Any held open permit is returned first, whatever the error code.
        releaseOpenLock();
        String msg = "";
        // An unlisted code leaves msg empty, so only the fixed prefix is logged.
        switch ( error )
        {
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                msg = "ERROR_CAMERA_IN_USE received, indicating that the camera device is in use already.";
                break;
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                msg = "ERROR_MAX_CAMERAS_IN_USE received, indicating that the camera device could not be opened because there are too many other open camera devices.";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                msg = "ERROR_CAMERA_DISABLED received, indicating that the camera device could not be opened due to a device policy.";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                msg = "ERROR_CAMERA_DEVICE received, indicating that the camera device has encountered a fatal error.";
                break;
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                msg = "ERROR_CAMERA_SERVICE received, indicating that the camera service has encountered a fatal error.";
                break;
        }
        Log.e( logTag, "Callback function onError called." + msg );
        notifyCameraError();
    }

    @Override
    public void onOpened(CameraDevice cameraDevice)
    {
        try
        {
            // The permit is returned before anything else, so a failure below cannot keep it held.
            releaseOpenLock();

            // cameraOpened is false when pause or an error ran while the open was pending; the
            // device is then closed and not used.
            if ( cameraOpened )
            {
                if (cameraManager == null)
                {
                    throw new NullPointerException( "CameraManager is not initialized." );
                }
                if (cameraInterface == null) {
                    throw new NullPointerException( "AndroidCameraInterface is not initialized." );
                }

                // Characteristics must reach the control and the session before the field of view
                // is computed and the session started.
                characteristics = cameraManager.getCameraCharacteristics( cameraDevice.getId() );
                settings.setCameraCharacteristics( characteristics );
                session.setCharacteristics( characteristics );

                float[] fieldOfView = computeFieldOfView();

                cameraInterface.updateCameraFieldOfView( CameraUtils.isDeviceLandscape( context ) ? fieldOfView[1] : fieldOfView[0] );

                // LENS_FACING and SENSOR_ORIENTATION are unboxed, so a missing value throws
                // NullPointerException, handled below. The sensor flags mean a back camera mounted
                // at 270 degrees or a front camera mounted at 90.
                boolean mirrorTexture = characteristics.get( CameraCharacteristics.LENS_FACING ) == CameraCharacteristics.LENS_FACING_FRONT;
                Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                cameraInterface.setCameraMirrored( mirrorTexture );
                cameraInterface.setCameraLandscape( CameraUtils.isDeviceLandscape(context) );
                cameraInterface.setSensorPositioning( !mirrorTexture && sensorOrientation == 270 , mirrorTexture && sensorOrientation == 90 );

                session.start( cameraDevice, backgroundHandler );
            }
            else
            {
                cameraDevice.close();
            }
        } catch ( CameraAccessException | NullPointerException e )
        {
            // The opened device is closed here, then the error path releases state and informs the
            // listener.
            Log.e( logTag, "onOpened: Error while starting the capture session.", e );
            cameraDevice.close();
            notifyCameraError();
        }
    }

    private void releaseOpenLock()
    {
        // compareAndSet makes the release happen at most once per acquire, even when several
        // callbacks call this.
        if ( openLockHeld.compareAndSet( true, false ) )
        {
            cameraLock.release();
        }
    }
}
