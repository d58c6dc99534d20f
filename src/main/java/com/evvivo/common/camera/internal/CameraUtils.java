/*
 * Static helpers for camera setup. They pick a camera id by facing and choose the supported size
 * nearest a requested resolution. They also check the Camera2 hardware level and manual focus
 * support, tell whether the display's natural orientation is landscape, and convert reported
 * field-of-view angles. resolveCameraResolution reads YUV_420_888 output sizes from
 * CameraCharacteristics on the Camera2 path. On the legacy path it opens each camera in turn and
 * caches the nearest preview size per position in shared static fields. Both paths rank candidates
 * with closerSize.
 */
package com.evvivo.common.camera.internal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.evvivo.common.camera.CameraSettings;
import com.evvivo.common.camera.CameraSize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraUtils {
    public static final int BACK_CAMERA_FACING = 0;
    public static final int FRONT_CAMERA_FACING = 1;

    /**
     * Fallback angles used by computeCameraFov when a reported angle lies outside 1 to 179 degrees
     * or the focal-length conversion fails.
     */
    private static final float DEFAULT_HORIZONTAL_FOV = 54.0f;
    private static final float MIN_HORIZONTAL_FOV = 1.0f;
    private static final float MAX_HORIZONTAL_FOV = 179.0f;
    private static final float DEFAULT_VERTICAL_FOV = 42.0f;
    private static final float MIN_VERTICAL_FOV = 1.0f;
    private static final float MAX_VERTICAL_FOV = 179.0f;


    /**
     * Legacy-path cache holding the nearest preview size for every camera position; it is valid
     * only for the resolution in cachedResolution. Being static, it is shared by all callers.
     */
    private static Map<CameraSettings.CameraPosition, CameraSize> cachedSizes = new HashMap<>();
    private static CameraSettings.CameraResolution cachedResolution = null;

    /**
     * Pinhole model: half the image extent divided by the focal length is the tangent of half the
     * angle. Example: videoRatio 1.0 and focalLength 1.0 give 2*atan(0.5), about 53.1 degrees.
     */
    public static float calculateFieldOfView(float videoRatio, float focalLength){
        return (float)Math.toDegrees(2f*Math.atan(0.5*videoRatio/focalLength));
    }

    /**
     * Maps a position to a legacy camera index. DEFAULT, or a device with only one camera, yields
     * 0. Otherwise it yields the first camera whose facing matches, or 0 if none matches.
     */
    private static int getCameraIdForPosition(final CameraSettings.CameraPosition pos)
    {
        int cameraId = 0;
        final int cameraCount = android.hardware.Camera.getNumberOfCameras();
        if (pos != CameraSettings.CameraPosition.DEFAULT && cameraCount > 1)
        {
            // Any position other than BACK reaching this line is treated as front-facing.
            int facing = pos == CameraSettings.CameraPosition.BACK ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            // One CameraInfo is reused; getCameraInfo overwrites it for each index.
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++)
            {
                android.hardware.Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing)
                {
                    cameraId = i;
                    break;
                }
            }
        }
        return cameraId;
    }

    /**
     * Returns the supported size closest to the requested resolution for the camera at position.
     * Returns null when no size could be read.
     */
    @SuppressLint("NewApi")
    public static CameraSize resolveCameraResolution(Context context,final CameraSettings.CameraResolution resolution, final CameraSettings.CameraPosition position, boolean camera2Enabled) {

        /*
                Define the camera resolutions that will be tested if found on the device.
                Those are just examples for a desired resolution. In some cases those might be not
                available on the device, so we will take the closest available resolution.
                In case one of the provided resolutions is not supported by
                the camera device, we compute the closest
                resolution based on the video aspects like below:
        */
        String abi = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0];

        // Only arm64-v8a devices use the requested resolution; every other ABI resolves against
        // 640x480, whatever was requested.
        final CameraSettings.CameraResolution savedResolution =  abi.equals("arm64-v8a") ?
                resolution : CameraSettings.CameraResolution.SD_640x480;

        CameraSize videoResolution;
        switch (savedResolution) {
            case SD_640x480:
                videoResolution = new CameraSize(640,480);
                break;
            case HD_1280x720:
                videoResolution = new CameraSize(1280, 720);
                break;
            case FULL_HD_1920x1080:
                videoResolution = new CameraSize(1920, 1080);
                break;
            // AUTO targets 1920x1080, the same as FULL_HD.
            case AUTO:
                videoResolution = new CameraSize(1920, 1080);
                break;
            default:
                videoResolution = new CameraSize(640,480);
                break;
        }

        /*
            The smallest difference
            (in absolute value) to the requested resolution.
        */
        CameraSize minDiffSize = null;

        // The Camera2 path needs API 22 or later and the caller's flag; otherwise the legacy
        // Camera API is queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && camera2Enabled) {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                // A CameraAccessException, NullPointerException or IllegalArgumentException
                // anywhere in this block is logged by the catch below, and the method then returns
                // minDiffSize as it stood.
                CameraCharacteristics mCameraCharacteristics = manager.getCameraCharacteristics(findCameraId(manager, position));

                StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    // Thrown on purpose so a missing map goes through the same catch-and-log
                    // handling as other lookup failures.
                    throw new NullPointerException("StreamConfigurationMap is not available.");
                } else {
                    // An exact match returns at once. Otherwise the running best is replaced only
                    // by a strictly closer size, so on a tie the earlier size stays.
                    for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
                        if (size.getWidth() == videoResolution.getWidth() && size.getHeight() == videoResolution.getHeight()) {
                            return videoResolution;
                        } else {
                            if(minDiffSize == null) {
                                minDiffSize = new CameraSize(size.getWidth(), size.getHeight());
                            }else {
                                minDiffSize = closerSize(minDiffSize,videoResolution,new CameraSize(size.getWidth(), size.getHeight()));
                            }
                        }
                    }
                }
                // Null when the camera lists no YUV_420_888 sizes.
                return minDiffSize;
            } catch (CameraAccessException | NullPointerException | IllegalArgumentException e) {
                Log.e(CameraUtils.class.getSimpleName(), "resolveCameraResolution: ",e );
            }
        } else {
            try {

                // A cache hit needs a non-null entry for this position and the same requested
                // resolution; anything else forces a full rescan.
                if(!cachedSizes.isEmpty() && cachedSizes.get(position) != null && cachedResolution == resolution) {
                    return cachedSizes.get(position);
                }
                // A rescan rebuilds the entries for every position, not just the requested one.
                cachedSizes.clear();
                for(CameraSettings.CameraPosition modePosition :  CameraSettings.CameraPosition.values()) {
                    CameraSize mode = null;
                    android.hardware.Camera camera;
                    // Camera.open throws a RuntimeException when the camera is busy. That ends the
                    // scan in the catch below, which leads to a null result.
                    camera = android.hardware.Camera.open(getCameraIdForPosition(modePosition));
                    List<android.hardware.Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();

                    if (sizeList != null) {
                        for(android.hardware.Camera.Size size : sizeList) {
                            if (size.width == videoResolution.getWidth() && size.height == videoResolution.getHeight()) {
                                mode = videoResolution;
                                camera.release();
                                break;
                            } else {
                                if(mode == null) {
                                    mode = new CameraSize(size.width, size.height);
                                }else {
                                    mode = closerSize(mode,videoResolution,new CameraSize(size.width, size.height));
                                }
                            }
                        }
                    }

                    // A null entry is stored when the camera reports no preview sizes.
                    cachedSizes.put(modePosition,mode);
                    camera.release();

                }
                // The cache is keyed by the requested resolution, not the ABI-adjusted one.
                cachedResolution = resolution;
                return cachedSizes.get(position);
            }
            catch (RuntimeException e)
            {
                Log.e("CameraUtil", "resolveCameraResolution: This method may not be called when the camera is already running.", e);
            }
        }
        // Reached only after a caught exception on either path; on the legacy path minDiffSize is
        // still null here.
        return minDiffSize;
    }

    /**
     *
     * @param first current best size
     * @param base requested size
     * @param second candidate size
     * @return Returns the {@link CameraSize} which is the closer to the {@code base} {@link CameraSize}
     *
     * */
    private static CameraSize closerSize(CameraSize first, CameraSize base, CameraSize second) {
        // Distance is the sum of the absolute width and height differences. Example: for base
        // 1280x720, candidate 1280x960 scores 240 and current best 1024x768 scores 304, so the
        // candidate wins.
        int firstSectDeff = (Math.abs(second.getWidth() - base.getWidth())) + (Math.abs(second.getHeight() - base.getHeight()));
        int secSecDiff = (Math.abs(first.getWidth() - base.getWidth())) + (Math.abs(first.getHeight() - base.getHeight()));
        if(firstSectDeff < secSecDiff){
            return new CameraSize(second.getWidth(), second.getHeight());
        }
        // On a tie first itself is returned, while a winning second is copied into a new
        // CameraSize.
        return first;
    }

    /**
     * For BACK or FRONT, returns the first camera id whose lens facing matches; for DEFAULT,
     * returns the first listed id. Returns null for any other position or when nothing matches.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String findCameraId(CameraManager manager, CameraSettings.CameraPosition requestedCameraFacing) throws CameraAccessException {
        for (String cameraId : manager.getCameraIdList()) {
            CameraCharacteristics mCameraCharacteristics = manager.getCameraCharacteristics(cameraId);
            if (requestedCameraFacing == CameraSettings.CameraPosition.BACK) {
                if (mCameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    return cameraId;
                }
            } else if (requestedCameraFacing == CameraSettings.CameraPosition.FRONT) {
                if (mCameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                    return cameraId;
                }
            } else if (requestedCameraFacing == CameraSettings.CameraPosition.DEFAULT) {
                return cameraId;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isHardwareLevelSupported(int requiredLevel, CameraCharacteristics mCameraCharacteristics) {
        // Camera2 levels sort numerically except LEGACY, whose constant is higher than LIMITED and
        // FULL. A LEGACY device therefore meets only a LEGACY requirement. Example: a FULL
        // requirement passes on a LEVEL_3 device but fails on a LEGACY one.
        int deviceLevel = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            return requiredLevel == deviceLevel;
        }
        // deviceLevel is not LEGACY, can use numerical sort
        return requiredLevel <= deviceLevel;
    }

    /**
     * Tells whether the display's natural orientation is landscape: width greater than height in
     * the current rotation, flipped when rotated 90 or 270 degrees. Example: 1920x1080 at
     * ROTATION_0 gives true ^ false = true, while 1920x1080 at ROTATION_90 gives true ^ true =
     * false.
     */
    public static boolean isDeviceLandscape(Context context){
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        final int rotation = display.getRotation();
        display.getMetrics(dm);

        final boolean isDisplayLandscapeBySize = dm.widthPixels > dm.heightPixels;
        final boolean isDisplayLandscapeByRotation = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return isDisplayLandscapeBySize ^ isDisplayLandscapeByRotation;
    }

    /**
     * Manual focus counts as available only on the Camera2 path, and only when the selected camera
     * reports FULL hardware level or above. Lookup failures are logged and give false.
     */
    @SuppressLint("NewApi")
    public static boolean isManualFocusAvailable(Context context, CameraSettings.CameraPosition position, boolean camera2Enabled){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && camera2Enabled) {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                CameraCharacteristics mCameraCharacteristics = manager.getCameraCharacteristics(findCameraId(manager, position));
                return isHardwareLevelSupported(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, mCameraCharacteristics);
            } catch (CameraAccessException | NullPointerException | IllegalArgumentException e) {
                Log.e(CameraUtils.class.getSimpleName(), "isCameraManualFocusAvailable: ", e);
            }
        }
        return false;
    }

    /**
     * Returns {horizontal, vertical} in degrees.
     */
    public static float[] computeCameraFov(float reportedHorizontalFov, float reportedVerticalFov, float reportedFocalLength,
                                            CameraSize sensorSize,
                                            CameraSize requestedResolution) {
        float horizontalFov = reportedHorizontalFov;
        float verticalFov = reportedVerticalFov;

        // With a positive focal length, each reported angle is rescaled by multiplying the tangent
        // of its half-angle by 100 / focal length. Example: 60 degrees with focal length 100 stays
        // at 60 degrees.
        if (reportedFocalLength > 0) {
            try {
                horizontalFov = (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(reportedHorizontalFov) / 2) * 100.0 / reportedFocalLength));
                verticalFov = (float) Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(reportedVerticalFov) / 2) * 100.0 / reportedFocalLength));
            } catch (Exception e) {
                // -1 marks the conversion as failed, which the range check below replaces with the
                // defaults.
                horizontalFov = -1f;
                verticalFov = -1f;
            }
        }

        // The range check tests the reported angles, not the converted ones. On fallback the
        // vertical angle is scaled from 54 degrees by the sensor shape. Example: a 640x480
        // sensorSize gives 54 * 480 / 640 = 40.5.
        if ((reportedHorizontalFov < MIN_HORIZONTAL_FOV || reportedHorizontalFov > MAX_HORIZONTAL_FOV) ||
                (reportedVerticalFov < MIN_VERTICAL_FOV || reportedVerticalFov > MAX_VERTICAL_FOV) ||
                horizontalFov == -1f ||
                verticalFov == -1f) {
            horizontalFov = DEFAULT_HORIZONTAL_FOV;
            verticalFov = DEFAULT_HORIZONTAL_FOV * sensorSize.getHeight() / sensorSize.getWidth();
        }

        // The integer dimensions are cast to float first, so the ratios are not truncated.
        final float previewAspectRatio = (float) requestedResolution.getWidth() / requestedResolution.getHeight();
        final float sensorAspectRatio = (float) sensorSize.getWidth() / sensorSize.getHeight();

        // Callers pass the preview as sensorSize and the full picture as requestedResolution, so a
        // picture wider than the preview means the preview crops its sides: horizontalFov shrinks
        // and the vertical angle is kept. Example: widthRatio 0.75 and 60 degrees give tan 30 =
        // 0.577, so 2*atan(0.433) yields about 46.8.
        if (previewAspectRatio > sensorAspectRatio) {
            // widthRatio equals sensorAspectRatio / previewAspectRatio, which is below 1 in this
            // branch, so the horizontal angle can only shrink.
            final double widthRatio = sensorSize.getWidth() / (sensorSize.getHeight() * previewAspectRatio);
            final double tanHalfFov = Math.tan(Math.PI * horizontalFov / 360);
            final double hFov_rads = 2 * Math.atan(widthRatio * tanHalfFov);
            horizontalFov = (float) ((180 * hFov_rads) / Math.PI);
        }

        return new float[] { horizontalFov, verticalFov };
    }
}
