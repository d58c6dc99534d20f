/*
 * Builds and runs the SDK core and the Java managers around it. The static block loads the native
 * library, and a constructor creates the native object and fixes the render mode. initialize must
 * then run once before resume, pause, the camera callbacks, clearCache or getTrackingMapRecorder
 * are used. It creates the native core, wraps the pointers the core exposes in Java managers, sets
 * up internal or external rendering, starts the core and builds the tracker manager. Lifecycle
 * calls then drive the render loop, orientation manager and cloud trackers, and camera service
 * events are routed to the orientation and camera managers.
 */
package com.evvivo.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.evvivo.NativeStartupConfiguration;
import com.evvivo.camera.CameraManager;
import com.evvivo.camera.internal.CameraManagerImpl;
import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.CameraSize;
import com.evvivo.common.camera.internal.CameraEventListener;
import com.evvivo.common.camera.internal.CameraSession;
import com.evvivo.common.camera.internal.CameraUtils;
import com.evvivo.common.files.internal.FileManager;
import com.evvivo.common.jni.internal.NativeBinding;
import com.evvivo.common.orientation.internal.OrientationManager;
import com.evvivo.common.permission.PermissionManager;
import com.evvivo.common.permission.internal.PermissionManagerInternal;
import com.evvivo.common.plugins.PluginManager;
import com.evvivo.common.plugins.internal.PluginManagerInternal;
import com.evvivo.common.rendering.InternalRendering;
import com.evvivo.common.rendering.RenderSettings;
import com.evvivo.common.rendering.RenderSurfaceView;
import com.evvivo.common.rendering.internal.NativeRenderer;
import com.evvivo.common.rendering.internal.RenderManager;
import com.evvivo.common.rendering.internal.RenderTimer;
import com.evvivo.common.services.internal.ServiceManagerInternal;
import com.evvivo.common.tracking.TrackingMapRecorder;
import com.evvivo.common.tracking.internal.TrackingMapRecorderInternal;
import com.evvivo.common.util.SDKBuildInformation;
import com.evvivo.rendering.ExternalRendering;
import com.evvivo.service.internal.InternalServiceFactory;
import com.evvivo.tracker.TrackerManager;
import com.evvivo.tracker.internal.TrackerManagerInternal;
import com.evvivo.util.internal.NativeSDKBuildInformationInternal;

import java.io.File;
import java.util.List;

public class EvvivoSDKInternal implements CameraEventListener, NativeBinding {

    // initialize the native library
    static {
        // Runs on class initialization, so the library is loaded before any native method here can
        // be called.
        System.loadLibrary("nativesdk");
    }

    private static final SDKBuildInformation buildInformation = new NativeSDKBuildInformationInternal();
    private static final PermissionManager permissionManager = new PermissionManagerInternal();

    private long nativePtr;
    private Context context;
    private NativeStartupConfiguration startupConfiguration;
    private OrientationManager orientationManager;
    private TrackerManagerInternal trackerManager = null;
    private ServiceManagerInternal serviceManager = null;
    private RenderSurfaceView renderSurfaceView = null;
    private PluginManagerInternal pluginManager = null;
    private TrackingMapRecorderInternal trackingMapRecorder = null;
    private String storageDirectory;
    private FileManager fileManager = null;
    private InternalRendering internalRendering = null;
    private ExternalRendering externalRendering = null;
    /**
     * Chosen by the public constructor used. It selects the rendering branch in initialize, resume
     * and pause.
     */
    private RenderMode renderMode = null;

    private RenderTimer renderLoop = null;
    private RenderManager renderExtension = null;
    private NativeRenderer nativeRenderer = null;

    private CameraManagerImpl cameraManagerInternal = null;

    private EvvivoSDKInternal() {
        // Both public constructors chain here, so the native object exists before any field is
        // set.
        createNative();
    }

    public EvvivoSDKInternal(InternalRendering internalRendering) {
        this();
        this.internalRendering = internalRendering;
        this.renderMode = RenderMode.INTERNAL;
    }

    public EvvivoSDKInternal(ExternalRendering externalRendering) {
        this();
        this.externalRendering = externalRendering;
        this.renderMode = RenderMode.EXTERNAL;
    }

    public static CameraSize selectCameraSize(final Context context, final CameraSettings.CameraResolution resolution, final CameraSettings.CameraPosition position, boolean autoFocus) {
        return CameraUtils.resolveCameraResolution(context, resolution, position, autoFocus);
    }

    public static void initializeFileStorage(final Context context) {
        FileManager.initialize(context);
    }

    private static File resolveStorageDirectory(final Context context) {
        // Uses the app-specific external files directory when external media is mounted, creating
        // it if missing. Otherwise it falls back to the file manager's internal directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extDir = new File(context.getExternalFilesDir(null).getAbsolutePath());
            if (!extDir.exists()) {
                extDir.mkdirs();
            }
            return extDir;
        } else {
            return FileManager.getInternalDirectory(context);
        }
    }

    private native void createEvvivoCore(ServiceManagerInternal serviceManager, AssetManager assetManager, String cachePath, String storagePath, final String osVersion, final boolean isDeviceLandscape);

    private native void startEvvivoCore(String licenseKey, String packageName, final String sdkBuildSource);

    private native boolean getDoTracking();

    private native boolean sendUsageTrackingRequest(final String sdkVersion, final String trackingOrigin, final String trackingType);

    private native String trackingOriginIdentifierFromString(final String originName);

    private native String trackingPlatformIdentifierFromString(final String platformName);

    private native long getServiceManagerPtr();

    private native long getNativeSDKPtr();

    private native long getPluginManagerPtr();

    private native long getRendererInterfacePtr();

    private native void clearCacheInternal();

    //---------------- Public API ----------------//

    public static SDKBuildInformation getBuildInformation() {
        return buildInformation;
    }

    public static PermissionManager getPermissionManager() {
        return permissionManager;
    }

    public static String getSdkVersion() {
        // The cast always succeeds because the field is constructed as
        // NativeSDKBuildInformationInternal.
        return ((NativeSDKBuildInformationInternal) buildInformation).getSDKVersion();
    }

    public native String getVersion();

    /**
     * Core pointers are read only after createEvvivoCore. The core is started after rendering is
     * set up. The tracker manager is built after start from getNativeSDKPtr.
     */
    public void initialize(final Context pContext, final Context context, NativeStartupConfiguration config) {
        startupConfiguration = config;
        // Two contexts are kept apart. pContext supplies assets, the storage directory, the
        // package name and the render surface. context backs the file manager, services, render
        // manager, landscape check and preferences.
        this.context = context;

        fileManager = new FileManager(context);

        serviceManager = new ServiceManagerInternal(new InternalServiceFactory(context, startupConfiguration, this));

        final AssetManager assetManager = pContext.getResources().getAssets();

        // A trailing separator is appended, so the core and the map recorder receive a directory
        // path ending in File.separator.
        storageDirectory = resolveStorageDirectory(pContext).getAbsolutePath() + File.separator;

        boolean isDeviceLandscape = CameraUtils.isDeviceLandscape(context);

        // The file manager's directory is passed as the cache path and storageDirectory as the
        // storage path.
        createEvvivoCore(serviceManager, assetManager, fileManager.getDirectory().getAbsolutePath(), storageDirectory, Build.VERSION.RELEASE, isDeviceLandscape);

        pluginManager = new PluginManagerInternal(getPluginManagerPtr());

        nativeRenderer = new NativeRenderer(getRendererInterfacePtr());

        orientationManager = new OrientationManager(context, 2);
        // The orientation manager feeds the same renderer wrapper that the render manager uses.
        orientationManager.setNativeRenderer(nativeRenderer);

        if (renderMode == RenderMode.INTERNAL) {
            renderExtension = new RenderManager(nativeRenderer, internalRendering.provideRenderExtension(),context, false);
            renderSurfaceView = new RenderSurfaceView(pContext, renderExtension, internalRendering, startupConfiguration.getRenderingAPI());
            // Internal mode owns a surface view and a timer-driven loop, which resume and pause
            // start and stop.
            renderLoop = new RenderTimer(renderSurfaceView, 30);
        } else if (renderMode == RenderMode.EXTERNAL) {
            List<RenderSettings.RenderingAPI> renderingAPIs = startupConfiguration.getRenderingAPI();
            // Throws before startEvvivoCore, so a configuration with two APIs leaves the core
            // created but not started.
            if (renderingAPIs.size() > 1) {
                throw new IllegalArgumentException("More than one RenderingAPI were set in the NativeStartupConfiguration. " +
                        "For external rendering only one RenderingAPI may be set.");
            }

            // The renderer receives the enum ordinal. An empty list falls back to OPENGL_ES_2, and
            // a single entry is used as given.
            nativeRenderer.setRenderingAPI(renderingAPIs.isEmpty() ?
                    RenderSettings.RenderingAPI.OPENGL_ES_2.ordinal() : renderingAPIs.get(0).ordinal());
            renderExtension = new RenderManager(nativeRenderer, null, context, true);
            // In external mode the caller receives the render manager, and this class creates no
            // surface view or loop.
            externalRendering.onRenderExtensionCreated(renderExtension);
        }

        startEvvivoCore(startupConfiguration.getLicenseKey(), pContext.getPackageName(), startupConfiguration.getOrigin());

        // The tracker manager reads getNativeSDKPtr only after the core has been started.
        trackerManager = new TrackerManagerInternal(getNativeSDKPtr());

        // The usage request is sent at most once per stored device hash. The flag is saved after
        // the request whatever the request returns.
        if (getDoTracking() && !hasTrackingFlagSaved()) {
            sendUsageTrackingRequest(getVersion(), trackingOriginIdentifierFromString(startupConfiguration.getOrigin()), trackingPlatformIdentifierFromString("android"));
            saveTrackingFlag();
        }
    }

    public void resume() {
        if (renderMode == RenderMode.INTERNAL) {
            renderSurfaceView.onResume();
            // The surface view resumes before its loop starts, and pause reverses this order by
            // stopping the loop first.
            renderLoop.start();
        }

        orientationManager.start();

        // Requires initialize to have run, since the orientation and tracker managers are created
        // there.
        trackerManager.resumeCloudTrackers();
    }

    public void pause() {
        if (renderMode == RenderMode.INTERNAL) {
            renderLoop.stop();
            renderSurfaceView.onPause();
        }

        orientationManager.stop();

        trackerManager.pauseCloudTrackers();
    }

    public void destroy() {
        // The renderer wrapper is released before the core's native object.
        nativeRenderer.destroy();
        destroyNative();
    }

    @Override
    public void notifyCameraOpened() {
        // The camera is fetched by the service name "camera" from the service manager and cast to
        // CameraSession.
        CameraSession cameraSession = (CameraSession) serviceManager.getService("camera");

        orientationManager.attachCamera(cameraSession);

        // The camera manager exists only if getCameraManager was called earlier, so otherwise only
        // the orientation manager is attached.
        if (cameraManagerInternal != null) {
            cameraManagerInternal.attachCamera(cameraSession);
        }
    }

    @Override
    public void notifyCameraClosed() {
        CameraSession appCamera = (CameraSession) serviceManager.getService("camera");
        if (appCamera != null) {
            orientationManager.detachCamera(appCamera);
        }

        if (cameraManagerInternal != null) {
            cameraManagerInternal.releaseCamera();
        }
    }

    @Override
    public void notifyCameraError() {
        if (cameraManagerInternal != null) {
            cameraManagerInternal.notifyCameraOpenFailure();
        }
    }

    public void clearCache() {
        clearCacheInternal();
        // Native cached data is cleared first, then the file manager's cache.
        fileManager.clearCache();
    }

    public RenderSurfaceView getRenderSurfaceView() {
        return renderSurfaceView;
    }

    public TrackerManager getTrackerManager() {
        return trackerManager;
    }

    public CameraManager getCameraManager() {
        if (cameraManagerInternal == null) {
            // Created lazily on first request. Camera events before that reach only the
            // orientation manager.
            cameraManagerInternal = new CameraManagerImpl();
        }

        return cameraManagerInternal;
    }

    public PluginManager getPluginManager() {
        // initialize already sets this field, so the lazy branch only runs when called before
        // initialize.
        if (pluginManager == null) {
            pluginManager = new PluginManagerInternal(getPluginManagerPtr());
        }

        return pluginManager;
    }

    public TrackingMapRecorder getTrackingMapRecorder() {
        if (trackingMapRecorder == null) {
            // Uses storageDirectory and the service manager pointer, so it should first be called
            // after initialize. Later calls return the same instance.
            trackingMapRecorder = new TrackingMapRecorderInternal(getServiceManagerPtr(), storageDirectory);
        }
        return trackingMapRecorder;
    }

    // NativeBinding
    @Override
    public native void createNative();
    @Override
    public native void destroyNative();

    @Override
    public long getNativePtr() {
        return nativePtr;
    }

    private void saveTrackingFlag() {
        // Stores the device hash with commit, which writes synchronously.
        context.getSharedPreferences("WTTRACKED", 0).edit().putLong("value", computeDeviceHash()).commit();
    }

    private boolean hasTrackingFlagSaved() {
        // Returns true only when the stored value equals the current hash. A missing entry reads
        // as 0.
        return context.getSharedPreferences("WTTRACKED", 0).getLong("value", 0) == computeDeviceHash();
    }

    private long computeDeviceHash() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or whitespace-only id counts as missing and is replaced by brand plus model.
        if (androidId == null || androidId.trim().equals("")) {
            androidId = Build.BRAND + Build.MODEL;
        }
        // The int from String.hashCode is widened to long, so the stored value always lies in int
        // range, with a fixed prefix and suffix wrapped around the id.
        return ("wiki" + androidId + "tude").hashCode();
    }

    public enum RenderMode {
        INTERNAL,
        EXTERNAL
    }
}
