/*
 * Translates zoom, torch, focus-mode and manual-focus requests into Camera2 capture-request
 * settings for one camera, and answers queries about what the camera offers. Each setter fetches
 * the builder from the CaptureRequestHandler, changes a key and hands the built request back
 * through applyCaptureRequest. With Camera2CaptureSession as the handler, that builder is one
 * shared object, so settings accumulate across calls and the getters read back the last values
 * written to it. Characteristics must be set before zoom, focus-mode listing and manual focus
 * work; until then those methods return defaults or do nothing. Only zoom and camera position are
 * kept as local state.
 */
package com.evvivo.common.camera.internal;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureRequest.Builder;
import android.os.Build;
import android.util.Log;

import com.evvivo.common.camera.CameraSettings.CameraFocusMode;
import com.evvivo.common.camera.CameraSettings.CameraPosition;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class Camera2CameraControl {
	private static final String TAG = "DeviceCameraControl2";
	private final CaptureRequestHandler session;
	/**
	 * Supplied after the camera is opened; while null, zoom, focus-mode listing and manual focus
	 * fall back to no-ops or defaults.
	 */
	private CameraCharacteristics characteristics;
	private CameraPosition cameraPosition;
	/**
	 * Last zoom actually sent; setZoom updates it only after a crop region is applied, so a
	 * skipped call leaves the previous value.
	 */
	private float zoom = 1f;

	public Camera2CameraControl(CaptureRequestHandler session, CameraPosition cameraPosition) {
		this.session = session;
		this.cameraPosition = cameraPosition;
	}

	public void setCameraCharacteristics(CameraCharacteristics characteristics) {
		this.characteristics = characteristics;
	}

	/**
	 * Does nothing without characteristics or a builder. Values above the maximum are clamped, and
	 * values below 1 count as 1, the full active array.
	 */
	public void setZoom(float zoom) {
		Builder requestBuilder = session.createCaptureRequestBuilder();
		if (characteristics == null || requestBuilder == null) {
			return;
		}

		float maxZoom = getMaxZoom();
		if (zoom > maxZoom) {
			zoom = maxZoom;
		}
		if (zoom < 1f) {
			zoom = 1f;
		}

		Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
		if (rect != null) {
			// The crop region is the active array divided by zoom, centered. For example, with a
			// 4000x3000 array and zoom 2: croppedX = (4000 - 2000) / 2 = 1000 and croppedY =
			// (3000 - 1500) / 2 = 750. Clearing the low two bits rounds these down to
			// multiples of 4, giving 1000 and 748.
			int croppedX = (int) ((rect.width() - rect.width() / zoom) / 2);
			int croppedY = (int) ((rect.height() - rect.height() / zoom) / 2);

			// make sure we have an even number so the center will always be in the center
			croppedX -= croppedX & 3;
			croppedY -= croppedY & 3;

			// zoom is implemented as a crop region of the active sensor area
			Rect zoomRect = new Rect(croppedX, croppedY, rect.width() - croppedX, rect.height() - croppedY);
			requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
			// The built request replaces the session's repeating request, so the crop applies to
			// every following frame.
			session.applyCaptureRequest(requestBuilder.build());
			this.zoom = zoom;
		}
	}

	public float getZoom() {
		return zoom;
	}

	public float getMaxZoom() {
		if (characteristics != null) {
			// This is the device's largest digital zoom ratio, which setZoom uses as its upper
			// clamp; without characteristics, 1 is returned.
			return characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
		} else {
			return 1.0f;
		}
	}

	public void setCameraPosition(CameraPosition position) {
		this.cameraPosition = position;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public void setFlashEnabled(boolean shouldEnable) {
		// TORCH keeps the flash lit for every frame of the repeating request. The value stays in
		// the shared builder, which is what isFlashOn reads back.
		Builder requestBuilder = session.createCaptureRequestBuilder();
		if (requestBuilder != null) {
			if (shouldEnable) {
				requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
			} else {
				requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
			}
			session.applyCaptureRequest(requestBuilder.build());
		}
	}

	public boolean isFlashOn() {
		// This reports the value last written into the builder, not a state read from the camera,
		// and is false when no builder exists, such as after the session stops.
		Builder requestBuilder = session.createCaptureRequestBuilder();
		if (requestBuilder != null) {
			return requestBuilder.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
		} else {
			return false;
		}
	}

	/**
	 * Sets the focus mode.
	 *
	 * @param focusMode
	 *            ONCE triggers a single autofocus, CONTINUOUS focuses continuously, OFF turns autofocus off.
	 */
	public void setFocusMode(CameraFocusMode focusMode) {
		Builder requestBuilder = session.createCaptureRequestBuilder();
		if (requestBuilder != null) {
			if (focusMode == CameraFocusMode.CONTINUOUS) {
				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
				// Clears any START trigger left in the shared builder by an earlier ONCE call.
				requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
			} else if (focusMode == CameraFocusMode.ONCE) {
				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
				requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
			} else if (focusMode == CameraFocusMode.OFF) {
				requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
			}
			// A null focusMode matches no branch, yet the unchanged builder is still reapplied.
			session.applyCaptureRequest(requestBuilder.build());
		}
	}

	public CameraFocusMode getFocusMode() {
		// This reverses setFocusMode's mapping, reading from the builder. It returns null for any
		// other AF mode the builder holds, or when there is no builder.
		Builder requestBuilder = session.createCaptureRequestBuilder();
		if (requestBuilder != null) {
			int focusMode = requestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
			if (focusMode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
				return CameraFocusMode.CONTINUOUS;
			}

			if (focusMode == CaptureRequest.CONTROL_AF_MODE_AUTO) {
				return CameraFocusMode.ONCE;
			}

			if (focusMode == CaptureRequest.CONTROL_AF_MODE_OFF) {
				return CameraFocusMode.OFF;
			}
		}
		return null;
	}

	public String[] getAvailablePositions(CameraManager cameraManager) {
		// Adds one BACK or FRONT entry per camera id, so a device with two rear cameras yields
		// BACK twice, and external cameras are skipped. A null manager gives an empty array, and a
		// CameraAccessException returns whatever was collected before it.
		final List<String> availableCameras = new ArrayList<>(2);

		if (cameraManager == null) {
			return new String[0];
		}
		try {
			String[] camIds = cameraManager.getCameraIdList();
			for (String camId : camIds) {
				CameraCharacteristics charq = cameraManager.getCameraCharacteristics(camId);
				String cameraPosition;
				if (charq.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
					cameraPosition = CameraPosition.BACK.name();
				} else if (charq.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
					cameraPosition = CameraPosition.FRONT.name();
				} else {
					continue;
				}
				availableCameras.add(cameraPosition);
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}

		return availableCameras.toArray(new String[availableCameras.size()]);
	}

	public String[] getAvailableFocusModes() {
		// Maps the device's AF modes to the three CameraFocusMode names in the device's order,
		// dropping modes without a counterpart. The result is empty when characteristics or the
		// mode list are missing.
		List<String> supportedFocusModes = new ArrayList<>(2);
		if (characteristics != null) {
			int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);

			if (modes != null) {
				for (int mode : modes) {
					CameraFocusMode focusModeToAdd = null;
					if (mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
						focusModeToAdd = CameraFocusMode.CONTINUOUS;
					} else if (mode == CaptureRequest.CONTROL_AF_MODE_AUTO) {
						focusModeToAdd = CameraFocusMode.ONCE;
					} else if (mode == CaptureRequest.CONTROL_AF_MODE_OFF) {
						focusModeToAdd = CameraFocusMode.OFF;
					}
					if (focusModeToAdd != null) {
						supportedFocusModes.add(focusModeToAdd.name());
					}
				}
			}
		}
		return supportedFocusModes.toArray(new String[supportedFocusModes.size()]);
	}

	/**
	 * Set the focus distance manually to the given distance.
	 *
	 * @param normalizedValue
	 *            a number between 0.0 and 1.0; values outside are clamped. 0.0 for the closest focus, 1.0 for focus at infinity.
	 */
	public void setManualFocusDistance(float normalizedValue) {
		// The negated comparisons also catch NaN, which fails both tests and is not below 0, so it
		// becomes 1, focus at infinity.
		if (!(normalizedValue >= 0f) || !(normalizedValue <= 1f)) {
			if (normalizedValue < 0f) {
				normalizedValue = 0.f;
			} else {
				normalizedValue = 1.f;
			}
		}
		if (characteristics != null) {
			// Manual focus is written only for cameras that CameraUtils reports at the FULL
			// hardware level; others just log.
			if (CameraUtils.isHardwareLevelSupported(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, characteristics)) {
				Builder requestBuilder = session.createCaptureRequestBuilder();
				if (requestBuilder != null) {
					// LENS_INFO_MINIMUM_FOCUS_DISTANCE is in diopters, with 0 meaning infinity, so
					// the normalized value is inverted onto that range. Example: a minimum of 10
					// diopters and normalizedValue 0.25 gives (1 - 0.25) * 10 = 7.5 diopters. When
					// the key is absent, every input maps to 0.
					Float nullableValue = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
					float availableLensDistance = nullableValue != null ? nullableValue : 0.f;
					float lensDistance = (1f - normalizedValue) * availableLensDistance;
					requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, lensDistance);
					session.applyCaptureRequest(requestBuilder.build());
				}
			} else {
				Log.i(TAG, "setManualFocusDistance: This camera does not support manual focus setting.");
			}
		} else {
			Log.e(TAG, "setManualFocusDistance: The camera is not initialized yet.");
		}
	}

	/**
	 * get the manually set focus distance.
	 *
	 * @return focus distance of the current capture request, 0 if it is not available.
	 */
	public float getManualFocusDistance() {
		if (characteristics != null) {
			if (CameraUtils.isHardwareLevelSupported(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, characteristics)) {
                Builder requestBuilder = session.createCaptureRequestBuilder();
				if (requestBuilder != null) {
                    // This returns the diopter value stored in the builder, not the normalized
                    // value given to setManualFocusDistance. After setManualFocusDistance(0.25)
                    // with a 10-diopter minimum, it yields 7.5.
                    Float nullableValue = requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
                    return nullableValue != null ? nullableValue : 0.f;
				} else {
					return 0;
				}
			} else {
				Log.i(TAG, "getManualFocusDistance: This camera does not support manual focus setting.");
			}
		} else {
			Log.e(TAG, "getManualFocusDistance: The camera is not initialized yet.");
		}
		return 0;
	}

	/**
	 * check, whether the current camera supports manual focus settings. <br>
	 * 
	 * @return true, if the camera supports manual focus, false, if not.
	 */
	public boolean isManualFocusAvailable() {
		if (characteristics != null) {
			return CameraUtils.isHardwareLevelSupported(CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, characteristics);
		} else {
			Log.e(TAG, "isManualFocusAvailable: The camera is not initialized yet.");
		}
		return false;
	}

}
