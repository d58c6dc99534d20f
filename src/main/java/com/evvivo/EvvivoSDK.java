package com.evvivo;

import android.content.Context;

import com.evvivo.camera.CameraManager;
import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.CameraSize;
import com.evvivo.common.permission.PermissionManager;
import com.evvivo.common.plugins.PluginManager;
import com.evvivo.common.rendering.InternalRendering;
import com.evvivo.common.rendering.RenderSurfaceView;
import com.evvivo.common.tracking.TrackingMapRecorder;
import com.evvivo.common.util.SDKBuildInformation;
import com.evvivo.internal.EvvivoSDKInternal;
import com.evvivo.rendering.ExternalRendering;
import com.evvivo.tracker.TrackerManager;

/**
 * The Main Evvivo SDK class.
 */
public class EvvivoSDK {

    /**
     * All instance methods delegate to this object. Which constructor was used decides whether it
     * drives internal or external rendering, and that choice cannot change later.
     */
    private final EvvivoSDKInternal _evvivoSDKInternal;

    /**
     * Use this constructor when the SDK renders itself through InternalRendering.
     */
    public EvvivoSDK(InternalRendering internalRendering) {
        this._evvivoSDKInternal = new EvvivoSDKInternal(internalRendering);
    }
    /**
     * Use this constructor when the app renders through ExternalRendering.
     */
    public EvvivoSDK(ExternalRendering externalRendering) {
        this._evvivoSDKInternal = new EvvivoSDKInternal(externalRendering);
    }

    /**
     * Deletes internal cache directory in storage
     * @param context Context to open file stream for content on Android
     */
    public static void deleteRootCacheDirectory(Context context) {
        EvvivoSDKInternal.initializeFileStorage(context);
    }

    /**
     * Returns an instance of a {@link PermissionManager}
     * that can be used to request the required runtime permissions to perform certain actions within
     * the SDK, e.g. opening the camera and accessing sensor events on Android.
     * @return {@link PermissionManager}
     */
    public static PermissionManager getPermissionManager() {
        return EvvivoSDKInternal.getPermissionManager();
    }

    /**
     * This method is being used internally, changes at this method may result in serious malfunctions of the SDK
     * @return SDK BuildInformation
     */
    public static SDKBuildInformation getSDKBuildInformation() {
        return EvvivoSDKInternal.getBuildInformation();
    }

    /**
     * This method is being used internally, changes at this method may result in serious malfunctions of the SDK
     * @return SDK Version
     */
    public static String getSDKVersion(){
        return EvvivoSDKInternal.getSdkVersion();
    }

    /**
     * This method is being used internally, changes at this method may result in serious malfunctions of the SDK
     * @param context Context to open file stream for content
     * @param cameraResolution FHD, HD, SD
     * @param position Default, Back, Front
     * @param isCamera2Enabled whether the Camera2 API is used
     * @return Camera resolution for the device with provided parameters
     */
    public static CameraSize resolveCameraResolution(Context context, CameraSettings.CameraResolution cameraResolution, CameraSettings.CameraPosition position, boolean isCamera2Enabled) {
        // This is static, so it works without a EvvivoSDK instance or onCreate. The flags pick
        // between the Camera2 and legacy camera lookups.
        return EvvivoSDKInternal.selectCameraSize(context, cameraResolution, position, isCamera2Enabled);
    }

    /**
     * Deletes the cache
     */
    public void clearCache() {
        _evvivoSDKInternal.clearCache();
    }

    public CameraManager getCameraManager() {
        return _evvivoSDKInternal.getCameraManager();
    }

    /**
     * Gets the instance of the plugin manager.
     *
     * @return plugin manager instance.
     */
    public PluginManager getPluginManager() {
        return _evvivoSDKInternal.getPluginManager();
    }

    /**
     * Gets the instance of the tracker manager.
     *
     * @return tracker manager instance.
     */
    public TrackerManager getTrackerManager() {
        return _evvivoSDKInternal.getTrackerManager();
    }

    /**
     * Gets the instance of the {@link TrackingMapRecorder}, which is responsible for recording and
     * saving the current Tracking Map.
     *
     * @return current map recorder instance
     */
    public TrackingMapRecorder getTrackingMapRecorder() {
        return _evvivoSDKInternal.getTrackingMapRecorder();
    }

    /**
     * @return version of the SDK
     */
    @Deprecated
    public String getVersion() {
        // Instance counterpart of the static getSDKVersion. This one reads the value through the
        // delegate.
        return _evvivoSDKInternal.getVersion();
    }

    /**
     * Each lifecycle method maps one-to-one onto the delegate: onCreate to initialize, onPause to
     * pause, onResume to resume, onDestroy to destroy. The configuration supplies origin,
     * rendering APIs and texture id.
     */
    public void onCreate(Context activityContext, Context applicationContext, NativeStartupConfiguration nativeStartupConfiguration) {
        _evvivoSDKInternal.initialize(activityContext, applicationContext, nativeStartupConfiguration);
    }

    public void onDestroy() {
        _evvivoSDKInternal.destroy();
    }

    public void onPause() {
        _evvivoSDKInternal.pause();
    }

    public void onResume() {
        _evvivoSDKInternal.resume();
    }

    /**
     * Despite its name, this only returns the delegate's render surface view. No setup happens in
     * this class.
     */
    public RenderSurfaceView setupEvvivoGLSurfaceView() {
        return _evvivoSDKInternal.getRenderSurfaceView();
    }
}
