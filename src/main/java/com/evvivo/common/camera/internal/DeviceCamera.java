/*
 * Drives a device camera through the older android.hardware.Camera API and feeds it to a native
 * renderer through AndroidCameraInterface. toNativeHandle has to run first, because it creates the
 * interface that start2, pause, stop and the field-of-view updates use. start2 posts the opening
 * work to the UI thread of the Activity context and waits until that work finishes. It then
 * reports success or failure to the CameraEventListener, and pause and onError release the camera
 * again. Position, zoom, focus and torch state live in a LegacyCameraControl, which receives the
 * current Camera on each call, and CameraSizeManager holds the preview size and the open camera.
 */
package com.evvivo.common.camera.internal;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.CameraSize;
import com.evvivo.common.orientation.internal.OrientationListener;
import com.evvivo.common.startup.CameraConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class DeviceCamera implements Camera.ErrorCallback, CameraBackend, CameraState, OrientationListener
{

    private static String logTag = DeviceCamera.class.getSimpleName();

    private CameraSizeManager sizeManager;
    /**
     * The open camera, or null while closed; start2 treats a non-null value as already started and
     * returns false.
     */
    private Camera camera = null;
    /**
     * getOrOpenCamera returns this instead of opening a new camera; start2 sets it to the camera
     * it just registered, and pause and onError clear it.
     */
    private Camera cachedCamera = null;

    private Context context;

    private CameraEventListener listener;

    private final CameraConfig config;

    /**
     * Set at the start of start2 before opening succeeds; setCameraPosition restarts the camera
     * and stop pauses only while this is true.
     */
    private boolean cameraStarted = false;

    private final int textureId;

    private AndroidCameraInterface cameraInterface;
    /**
     * -1 until the first orientation callback, so the first call always recomputes the field of
     * view.
     */
    private int lastOrientation = -1;

    private LegacyCameraControl positionState;

    /**
     * The preview size is resolved here from the configured resolution and position; start2
     * resolves it again for the position current at that time.
     */
    public DeviceCamera(final Context context, final CameraConfig config, final CameraEventListener listener, int textureId)
    {
        positionState = new LegacyCameraControl(config.getCameraPosition());
        sizeManager = new CameraSizeManager();
        CameraSize previewSize = CameraUtils.resolveCameraResolution( context, config.getCameraResolution(), config.getCameraPosition(), false);
        sizeManager.setSize(previewSize);

        this.context = context;
        this.listener = listener;
        this.textureId = textureId;
        this.config = config;
    }

    /**
     * Opens the preferred camera or the first camera if none found. The preferred camera is chosen based
     * on the camera position set with {@link #setCameraPosition(CameraSettings.CameraPosition)}.
     *
     * @return an open <code>Camera</code>
     */
    @SuppressWarnings( "deprecation" )
    private Camera openDefaultCamera()
    {
        CameraSettings.CameraPosition position = positionState.getCameraPosition();
        final int cameraCount = Camera.getNumberOfCameras();
        // Camera 0 is used for DEFAULT, on single-camera devices and when no camera has the
        // requested facing; e.g. FRONT with a back camera at 0 and a front camera at 1 selects 1.
        int cameraId = 0;

        if ( position != CameraSettings.CameraPosition.DEFAULT )
        {
            if ( cameraCount > 1 )
            {
                int selectedFacing = position == CameraSettings.CameraPosition.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for ( int i = 0; i < cameraCount; i++ )
                {
                    Camera.getCameraInfo( i, cameraInfo );
                    if ( cameraInfo.facing == selectedFacing )
                    {
                        cameraId = i;
                        break;
                    }
                }
            }
        }
        // The position is read back from the chosen id, so a request that fell back to camera 0
        // records that camera's real facing; pending and current are both set, which makes them
        // equal for setCameraPosition.
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo( cameraId, cameraInfo );
        final CameraSettings.CameraPosition openedPosition = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                                                             ? CameraSettings.CameraPosition.FRONT
                                                             : CameraSettings.CameraPosition.BACK;
        positionState.setPendingPosition( openedPosition );
        positionState.setCameraPosition( openedPosition );
        return Camera.open( cameraId );
    }

    /**
     * Scans every camera and reports two flags to the native side: whether any back camera is
     * mounted at 270 degrees and whether any front camera is mounted at 90 degrees. Uses
     * cameraInterface, so it needs toNativeHandle first.
     */
    private void updateSensorPositioning()
    {
        boolean cameraMsFacingBack = false;
        boolean cameraMsFacingFront = false;

        int i;

        int deviceNumCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (i=0; i<deviceNumCameras; i++)
        {
            Camera.getCameraInfo(i, cameraInfo);
            if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK && cameraInfo.orientation == 270 ) cameraMsFacingBack = true;
            if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraInfo.orientation == 90 ) cameraMsFacingFront = true;
        }

        cameraInterface.setSensorPositioning(cameraMsFacingBack, cameraMsFacingFront);
    }

    private Camera getOrOpenCamera()
    {
        if ( cachedCamera != null )
        {
            return cachedCamera;
        }
        return openDefaultCamera();
    }

    private void updateFieldOfView()
    {
        // Skipped until both the native interface and an open camera exist.
        if ( cameraInterface != null && camera != null )
        {
            // The first supported picture size is the output size that the preview size is weighed
            // against in computeCameraFov.
            Camera.Size s = camera.getParameters().getSupportedPictureSizes().get( 0 );
            float horizontalViewAngleDegrees = camera.getParameters().getHorizontalViewAngle();
            float verticalViewAngleDegrees = camera.getParameters().getVerticalViewAngle();
            float zoomPercentage = getZoom() * 100.0f;
            CameraSize previewSize = sizeManager.getSize();
            CameraSize pictureSize = new CameraSize(s.width, s.height);

            float[] fov = CameraUtils.computeCameraFov(horizontalViewAngleDegrees, verticalViewAngleDegrees, zoomPercentage, previewSize, pictureSize);

            // Index 1 of the result is sent in landscape, index 0 in portrait.
            cameraInterface.updateCameraFieldOfView(CameraUtils.isDeviceLandscape(context) ? fov[1] : fov[0]);
        }
    }

    @Override
    public long toNativeHandle(long nativeObjectInstancePtr)
    {
        // Must precede start2: the setup task dereferences cameraInterface, and a missing one
        // sends it down its exception path, which releases the camera and reports failure.
        cameraInterface = new AndroidCameraInterface(nativeObjectInstancePtr);
        cameraInterface.setTargetTextureId(textureId);

        sizeManager.setCameraInterface( cameraInterface );

        return cameraInterface.getNativePtr();
    }

    @Override
    public void setZoom(float zoomLevel) {
        // Zoom changes the effective view angle, so the field of view is recomputed right after.
        positionState.setZoomLevel( camera, zoomLevel );
        updateFieldOfView();
    }

    @Override
    public void onOrientationChanged(int newOrientation)
    {
        //no need to repeat computation
        if(lastOrientation != -1 && ( newOrientation - lastOrientation ) % 2 == 0)
        {
            return;
        }

        // Stored only when recomputing, so a skipped value never becomes the reference.
        lastOrientation = newOrientation;

        updateFieldOfView();
    }

    @Override
    public void setFocusMode(CameraSettings.CameraFocusMode focusMode)
    {
        positionState.setFocusMode( camera, focusMode );
    }

    @Override
    public void setCameraPosition(final CameraSettings.CameraPosition pos)
    {
        // Restarts when a new non-DEFAULT position is asked for, or when current and pending
        // differ. A DEFAULT request that passes the second test is stored as DEFAULT, and
        // openDefaultCamera then opens camera 0 for it.
        if ( ( positionState.getCameraPosition() != pos
                && pos != CameraSettings.CameraPosition.DEFAULT )
             || positionState.getCameraPosition() != positionState.getPendingPosition() )
        {
            positionState.setCameraPosition( pos );
            // Without a started camera only the stored position changes, and the next start2 uses
            // it.
            if ( cameraStarted )
            {
                pause();
                start2();
            }
        }
    }

    @Override
    public void setFlashEnabled(boolean enabled)
    {
        positionState.setTorch( camera, enabled );
    }

    @Override
    public boolean start2() {

        if (camera != null) return false; // already started
        if ( !(this.context instanceof Activity )) {
            Log.e(logTag, "startCamera: mActivityContext is not an activity context.");
            return false;
        }

        cameraStarted = true;
        Activity activity = (Activity) this.context;

        // done ends the wait below; success carries the result out of the UI-thread task.
        final AtomicBoolean done = new AtomicBoolean(false);
        final AtomicBoolean success = new AtomicBoolean(false);

        Runnable cameraSetupTask = new Runnable()
        {
            @Override
            public void run()
            {
                // Locks the Runnable itself, the same monitor start2 waits on, so notifyAll wakes
                // that waiting thread.
                synchronized ( this )
                {
                    try
                    {
                        // Resolved again because the position may have changed since construction.
                        CameraSize prevSize = CameraUtils.resolveCameraResolution(context, config.getCameraResolution(), positionState.getCameraPosition(), false);
                        sizeManager.setSize(prevSize);

                        // A cached camera is taken over and the cache cleared; it is set again
                        // only after the camera is registered with the size manager.
                        camera = getOrOpenCamera();
                        cachedCamera = null;
                        if (camera != null)
                        {
                            camera.setErrorCallback(DeviceCamera.this); 

                            sizeManager.setCamera( camera );

                            cachedCamera = camera;

                            // Automatic antibanding is set only when the device lists it; a null
                            // list leaves parameters untouched.
                            List<String> antibandingModes = camera.getParameters().getSupportedAntibanding();
                            if ( antibandingModes != null && antibandingModes.contains( Camera.Parameters.ANTIBANDING_AUTO ) )
                            {
                                Camera.Parameters params = camera.getParameters();
                                params.setAntibanding( Camera.Parameters.ANTIBANDING_AUTO );
                                camera.setParameters( params );
                            }

                            updateFieldOfView();

                            // The native side learns orientation, mirroring (front camera only)
                            // and sensor mounting before focus is applied and the listener hears
                            // of the open camera.
                            cameraInterface.setCoreRendering(true);
                            cameraInterface.setCameraLandscape(CameraUtils.isDeviceLandscape(context));
                            cameraInterface.setCameraMirrored(positionState.getCameraPosition() == CameraSettings.CameraPosition.FRONT);

                            updateSensorPositioning();
                            // setFocusDistance only logs on this backend, so the configured manual
                            // distance has no effect here.
                            setFocusMode(config.getCameraFocusMode());
                            setFocusDistance(config.getCameraManualFocusDistance());
                            listener.notifyCameraOpened();
                            done.set(true);
                            success.set(true);
                        } else {
                            Log.e(logTag, "startCamera: opened camera is null.");
                            done.set(true);
                            success.set(false);
                        }

                        notifyAll();
                    } catch (Exception e)
                    {
                        if (camera != null)
                        {
                            camera.release();
                        }
                        camera = null;
                        cachedCamera = null;
                        Log.e( logTag, "startCamera: Exception while up Camera: " + e.getMessage() + "." );
                        done.set(true);
                        success.set(false);
                        notifyAll();
                    }
                }
            }
        };

        // runOnUiThread runs the task at once when already on the UI thread, in which case done is
        // already true and the loop below does not wait.
        activity.runOnUiThread( cameraSetupTask );

        synchronized ( cameraSetupTask )
        {
            boolean interrupted = false;
            // Loops on done so that spurious wakeups and interrupts do not end the wait early. An
            // interrupt is remembered, the result is forced to failure once the task ends, and the
            // interrupt flag is restored.
            while ( !done.get() )
            {
                try
                {
                    cameraSetupTask.wait();
                } catch ( InterruptedException e )
                {
                    interrupted = true;
                }
            }
            if ( interrupted )
            {
                success.set(false);
                Thread.currentThread().interrupt();
            }
        }
        // Failures reach the listener here, after the wait, and not from inside the task.
        if(!success.get()) {
            listener.notifyCameraError();
        }
        return success.get();
    }

    @Override
    public void pause()
    {
        // Does nothing when no camera is open. Unlike onError, this also tells the listener the
        // camera closed.
        if ( camera != null )
        {
            sizeManager.removeCamera( camera );
            camera.release();
            cachedCamera = null;
            camera = null;
            cameraStarted = false;
            listener.notifyCameraClosed();
            cameraInterface.stopCamera();
        }
    }

    /**
     * Unsupported on this camera implementation. The SDK always chooses the default focus distance.
     */
    @Override
    public void setFocusDistance(float focusDistance)
    {
        Log.i(logTag, "Only Camera2 supports setting the camera focus distance manually.");
    }

    @Override
    public void setTextureId(int id) {
        if ( cameraInterface != null )
        {
            cameraInterface.setTargetTextureId( id );
        }
    }

    @Override
    public void stop()
    {
        if ( cameraStarted )
        {
            pause();
        }
        // The native object is destroyed even when the camera was never started, so toNativeHandle
        // must have run before stop.
        cameraInterface.destroyNative();
    }

    @Override
    public boolean isFlashOn()
    {
        // Torch, zoom and focus queries pass the current camera, which is null while closed.
        return positionState.isTorchOn( camera );
    }

    @Override
    public float getZoom()
    {
        return positionState.getZoom( camera );
    }

    @Override
    public float getMaxZoom() {
        return positionState.getMaxZoom( camera );
    }

    @Override
    public String[] getAvailableCameraIds()
    {
        return positionState.getAvailablePositions();
    }

    @Override
    public CameraSettings.CameraPosition getCameraPosition()
    {
        return positionState.getCameraPosition();
    }

    @Override
    public boolean isManualFocusSupported()
    {
        return false;
    }

    /**
     * Unsupported on this camera implementation. The SDK always chooses the default focus distance and it cannot be changed manually.
     */
    @Override
    public float getFocusDistance()
    {
        Log.i(logTag, "Only Camera2 supports setting the camera focus distance manually.");
        return 0.0f;
    }

    @Override
    @SuppressWarnings("deprecation")
    public CameraSettings.CameraFocusMode getFocusMode()
    {
        return positionState.getFocusMode( camera );
    }

    @Override
    @SuppressWarnings("deprecation")
    public String[] getSupportedFocusModes() {
        return positionState.getAvailableFocusModes( camera );
    }

    @Override
    public void onError( final int error, final Camera camera )
    {
        // Same release as pause but without the close notification; only the camera this object
        // still holds is released, whatever camera argument arrives.
        if ( this.camera != null )
        {
            sizeManager.removeCamera( this.camera );
            this.camera.release();
            this.camera = null;
            cachedCamera = null;
            cameraStarted = false;
            cameraInterface.stopCamera();
        }
    }

}
