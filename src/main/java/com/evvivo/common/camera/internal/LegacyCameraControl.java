/*
 * Queries and changes camera position, focus mode, zoom and torch through the older
 * android.hardware.Camera API. Each camera method takes the opened Camera per call and reads its
 * Parameters; setters write them back with setParameters, and a null camera yields a default or no
 * change. The class keeps only a current and a pending camera position, which it stores and
 * returns without acting on them.
 */
package com.evvivo.common.camera.internal;

import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.util.Log;

import com.evvivo.common.camera.CameraSettings.CameraFocusMode;
import com.evvivo.common.camera.CameraSettings.CameraPosition;

import java.util.ArrayList;
import java.util.List;

public class LegacyCameraControl {
	private static final String TAG = "DeviceCameraControl";
	private CameraPosition cameraPosition;
	private CameraPosition pendingPosition;

	public LegacyCameraControl(CameraPosition cameraPosition) {
		this.cameraPosition = cameraPosition;
	}

	public String[] getAvailablePositions() {
		// Adds one entry per camera index, so two rear cameras yield BACK twice; a single
		// CameraInfo is reused for every query.
		final List<String> availableCameras = new ArrayList<>(2);

		int numberOfCameras = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int index = 0; index < numberOfCameras; index++) {
			Camera.getCameraInfo(index, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				availableCameras.add(CameraPosition.BACK.name());
			}

			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				availableCameras.add(CameraPosition.FRONT.name());
			}
		}

		return availableCameras.toArray(new String[availableCameras.size()]);
	}

	public CameraFocusMode getFocusMode(Camera camera) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// Only "auto" and "fixed" are told apart; every other mode, such as "infinity",
			// reports as CONTINUOUS, and a null camera reports ONCE.
			if ("auto".equals(parameters.getFocusMode())) {
				return CameraFocusMode.ONCE;
			} else if ("fixed".equals(parameters.getFocusMode())) {
				return CameraFocusMode.OFF;
			} else {
				return CameraFocusMode.CONTINUOUS;
			}
		} else {
			return CameraFocusMode.ONCE;
		}
	}

	public String[] getAvailableFocusModes(Camera camera) {
		List<String> supportedFocusModes = new ArrayList<>(2);
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes().contains("auto")) {
				supportedFocusModes.add(CameraFocusMode.ONCE.name());
			}

			if (parameters.getSupportedFocusModes().contains("continuous-video")) {
				supportedFocusModes.add(CameraFocusMode.CONTINUOUS.name());
			}

			if (parameters.getSupportedFocusModes().contains("fixed")) {
				supportedFocusModes.add(CameraFocusMode.OFF.name());
			}
		}

		return supportedFocusModes.toArray(new String[supportedFocusModes.size()]);
	}

	public float getZoom(Camera camera) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (!parameters.isZoomSupported()) {
				return 1.0f;
			}
			// Zoom ratios are hundredths of the base view, and getZoom is an index into them. With
			// ratios 100, 150 and 200 and index 2, this returns 2.0.
			return parameters.getZoomRatios().get(parameters.getZoom()) / 100.0f;
		} else {
			return 1.0f;
		}
	}

	public boolean isTorchOn(Camera camera) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			String flashMode = parameters.getFlashMode();
			if (flashMode == null) {
				return false;
			} else {
				return flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH);
			}
		} else {
			return false;
		}
	}

	public float getMaxZoom(Camera camera) {
		float maxZoom = 1.0f;
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.isZoomSupported()) {
				// The largest ratio divided by 100, never below the 1.0 start value.
				for (Integer zoomRate : parameters.getZoomRatios()) {
					float zoomRateFloat = ((float) zoomRate.intValue()) / 100.0f;
					if (zoomRateFloat > maxZoom) {
						maxZoom = zoomRateFloat;
					}
				}
			}
		}
		return maxZoom;
	}

	public void setCameraPosition(CameraPosition position) {
		cameraPosition = position;
	}

	public void setPendingPosition(CameraPosition position) {
		pendingPosition = position;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public CameraPosition getPendingPosition() {
		return pendingPosition;
	}

	public void setTorch(Camera camera, boolean shouldEnable) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// A null flash mode means the camera has no flash, and the torch is set only when the
			// supported list includes it.
			if (parameters.getFlashMode() != null) {
				List<String> flashModeList = parameters.getSupportedFlashModes();
				if (flashModeList.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					parameters.setFlashMode(shouldEnable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
				}
			}
		}
	}

	public void setZoomLevel(Camera camera, float zoomLevel) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.isZoomSupported()) {
				// Each ratio r gets a distance, the larger of r/(100z) and 100z/r, which is at
				// least 1 and exactly 1 on a match. The best distance starts at zoomLevel, so for
				// zoomLevel 1 or less index 0 is kept. Example: zoomLevel 1.8 with ratios 100, 150
				// and 200 gives distances 1.8, 1.2 and 1.11, so index 2 (2.0x) is chosen.
				float deltaFromOptimalZoomLevel = zoomLevel;
				int indexOfoptimalZoomLevel = 0;
				List<Integer> zoomRatios = parameters.getZoomRatios();

				for (int i = 0; i < zoomRatios.size(); i++) {
					float deltaToCompare = Math.max(zoomRatios.get(i).floatValue() / zoomLevel / 100.0f, 100.0f * zoomLevel / zoomRatios.get(i).floatValue());
					if (deltaToCompare < deltaFromOptimalZoomLevel) {
						indexOfoptimalZoomLevel = i;
						deltaFromOptimalZoomLevel = deltaToCompare;
					}
				}

				parameters.setZoom(indexOfoptimalZoomLevel);
				camera.setParameters(parameters);
			}
		}
	}

	/**
	 * Sets the focus mode of the camera.
	 *
	 * @param camera
	 *            instance that is used in this context
	 * @param focusMode
	 *            ONCE triggers a single autofocus, CONTINUOUS focuses continuously, OFF uses a fixed focus.
	 */
	public void setFocusMode(Camera camera, CameraFocusMode focusMode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// Map the focus mode to the Android focus mode; it is only applied if supported
			String androidFocusMode = "auto";
			// A null focusMode keeps "auto" but takes the non-ONCE path below, so autofocus is
			// cancelled rather than started.
			if (focusMode != CameraFocusMode.ONCE) {
				if (focusMode == CameraFocusMode.CONTINUOUS) {
					androidFocusMode = "continuous-video";
				} else if (focusMode == CameraFocusMode.OFF) {
					androidFocusMode = "fixed";
				}
			}
			if (parameters.getSupportedFocusModes().contains(androidFocusMode)) {
				try {
					parameters.setFocusMode(androidFocusMode);

					if (focusMode == CameraFocusMode.ONCE) {
						if (parameters.getMaxNumFocusAreas() > 0) {
							// Null focus areas let the driver choose where to focus.
							parameters.setFocusAreas(null);
						}
						// Parameters go in before autoFocus so the scan runs in "auto" mode; the
						// callback only logs, whatever the result.
						camera.setParameters(parameters);
						camera.autoFocus(new AutoFocusCallback() {
							@Override
							public void onAutoFocus(boolean success, Camera camera) {
								Log.i(TAG, "Autofocus Ok");
							}
						});
					} else {
						camera.setParameters(parameters);
						// Cancelling stops any autofocus scan still running from an earlier ONCE.
						camera.cancelAutoFocus();
					}
				} catch (Exception e) {
					// Any exception from the driver is logged here and not rethrown.
					Log.w(TAG, "Could not set focus mode", e);
				}
			} else {
				Log.w(TAG, "Could not set focus mode");

			}
		}
	}
}
