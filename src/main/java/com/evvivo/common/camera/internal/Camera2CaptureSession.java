/*
 * Runs a Camera2 capture session that streams YUV_420_888 frames from an opened CameraDevice into
 * an ImageReader and passes each frame's planes to an AndroidCameraInterface. Callers set the
 * camera interface and preview size, and optionally the characteristics, then call start. start
 * sizes the reader and asks the device for a session, with this object as the state callback.
 * onConfigured builds a record-template request with stabilization settings and sets it repeating;
 * afterwards applyCaptureRequest replaces that request, and createCaptureRequestBuilder hands out
 * the same builder for changes. Failures reach the CameraEventListener as errors, and stop tears
 * everything down under the caller's semaphore.
 */
package com.evvivo.common.camera.internal;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCaptureSession.StateCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureRequest.Builder;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.evvivo.common.camera.CameraSize;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Semaphore;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class Camera2CaptureSession extends StateCallback implements ImageReader.OnImageAvailableListener, CaptureRequestHandler {
	private static final int IMAGE_FORMAT = ImageFormat.YUV_420_888;
	private static String TAG = "DeviceCaptureSession2";
	private final CameraEventListener callback;
	private AndroidCameraInterface cameraInterface;
	private CameraCaptureSession captureSession;
	/**
	 * Created in onConfigured and cleared in stop. Handing out this same instance lets callers'
	 * changes build on earlier ones, and while it is null their setters do nothing.
	 */
	private Builder requestBuilder;
	private CameraSize previewSize;
	private ImageReader imageReader;
	private CameraDevice cameraDevice;
	private CameraCharacteristics characteristics;
	private Handler handler;

	public Camera2CaptureSession(CameraEventListener callback) {
		this.callback = callback;
	}

	@Override
	public Builder createCaptureRequestBuilder() {
		return requestBuilder;
	}

	private CaptureRequest createCaptureRequest() {
		CaptureRequest request;
		if (cameraDevice == null) {
			return null;
		}
		try {
			if (imageReader == null) {
				throw new NullPointerException("ImageReader is not available.");
			}
			// The record template targets a steady frame rate for video. Each call replaces the
			// shared builder, dropping any earlier settings.
			requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
			requestBuilder.addTarget(imageReader.getSurface());
			boolean opticalStabilization = false;
			// Optical stabilization is used when the camera passes CameraUtils' LIMITED check and
			// lists OIS ON; digital video stabilization is then off. Otherwise digital
			// stabilization is turned on.
			if (characteristics != null && CameraUtils.isHardwareLevelSupported(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED, characteristics)) {
				int[] availableOptics = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
				if (availableOptics != null) {
					for (int mode : availableOptics) {
						if (mode == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
							requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
							requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
							opticalStabilization = true;
						}
					}
				}
			}
			if (opticalStabilization) {
				requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
			} else {
				requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON);
			}

			request = requestBuilder.build();
		} catch (CameraAccessException | NullPointerException e) {
			Log.e(TAG, "createCaptureRequest: ", e);
			callback.notifyCameraError();
			request = null;
		}
		return request;
	}

	public void setCharacteristics(CameraCharacteristics characteristics) {
		this.characteristics = characteristics;
	}

	public void start(final CameraDevice cameraDevice, Handler handler) throws CameraAccessException, NullPointerException {
		this.handler = handler;
		// The handler is stored before this check, so it is set even when start throws.
		Objects.requireNonNull(cameraInterface, "Camera capture session can not start if the camera is not initialized.");
		this.cameraDevice = cameraDevice;
		// previewSize must already be set; the interface learns the size before any frame arrives.
		cameraInterface.updatePreviewSize(previewSize.getWidth(), previewSize.getHeight());
		// At most two images can be held at once, so each frame must be closed after use to free a
		// slot.
		imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), IMAGE_FORMAT, 2);
		imageReader.setOnImageAvailableListener(this, handler);
		// The outcome arrives as onConfigured or onConfigureFailed on the handler's thread.
		this.cameraDevice.createCaptureSession(Collections.singletonList(imageReader.getSurface()), this, handler);
	}

	@Override
	public void applyCaptureRequest(CaptureRequest request) {
		// Replaces the repeating request without a capture callback. With no session, the failure
		// is logged and reported rather than thrown.
		try {
			if (captureSession == null) {
				throw new NullPointerException("CameraCaptureSession is not initialized or already reset.");
			} else {
				captureSession.setRepeatingRequest(request, null, handler);
			}
		} catch (CameraAccessException | NullPointerException e) {
			Log.e(TAG, "updateCaptureRequest: ", e);
			callback.notifyCameraError();
		}
	}

	public void setPreviewSize(CameraSize size) {
		this.previewSize = size;
	}

	public void setCameraInterface(AndroidCameraInterface cameraInterface) {
		this.cameraInterface = cameraInterface;
	}

	public void stop(Semaphore mCameraOpenCloseLock) {
		// Closes the session, then the device, then the reader, all under the semaphore the caller
		// shares for opening. It also clears the builder so later control calls do nothing. The
		// acquired flag releases the permit only if it was taken, and an interrupt while waiting
		// becomes a RuntimeException.
		boolean acquired = false;
		try {
			mCameraOpenCloseLock.acquire();
			acquired = true;
			if (captureSession != null) {
				try {
					captureSession.abortCaptures();
					captureSession.close();
					captureSession = null;
				} catch (CameraAccessException e) {
					Log.e(TAG, "stop: could not abort captures", e);
				}
			}
			if (cameraDevice != null) {
				cameraDevice.close();
				cameraDevice = null;
			}
			if (imageReader != null) {
				imageReader.close();
				imageReader = null;
			}
			requestBuilder = null;
		} catch (InterruptedException e) {
			throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
		} finally {
			if (acquired) {
				mCameraOpenCloseLock.release();
			}
		}
	}

	public CameraSize getPreviewSize() {
		return previewSize;
	}

	@Override
	public void onConfigureFailed(CameraCaptureSession session) {
		Log.e(TAG, "onConfigureFailed: could not configure CameraCaptureSession");
		callback.notifyCameraError();
	}

	@Override
	public void onConfigured(CameraCaptureSession session) {
		// Stored first so that applyCaptureRequest works as soon as the first request runs.
		captureSession = session;
		try {
			CaptureRequest request = createCaptureRequest();
			if (request == null) {
				throw new NullPointerException("CaptureRequest is not available.");
			}
			captureSession.setRepeatingRequest(request, null, handler);
			// Opened is reported only once the first repeating request has been accepted.
			callback.notifyCameraOpened();
		} catch (CameraAccessException | NullPointerException e) {
			Log.e(TAG, "onConfigured: ", e);
			callback.notifyCameraError();
		}
	}

	@Override
	public void onImageAvailable(final ImageReader reader) {

		if (cameraInterface == null) {
			Log.e(TAG, "onImageAvailable: AndroidCameraInterface is not initialized.");
			callback.notifyCameraError();
		} else {

			// The listener already runs on this handler, so posting defers the read to a later
			// message on the same thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// acquireLatestImage drops any older queued frame, so only the newest is
					// delivered.
					Image image = reader.acquireLatestImage();

					if (image != null) {
						Image.Plane[] planes = image.getPlanes();
						if (planes != null) {
							// The U plane's strides are used for both chroma planes; the Y plane
							// needs only its row stride.
							int chromaPixelStride = planes[1].getPixelStride();
							int chromaRowStride = planes[1].getRowStride();
							int yRowStride = planes[0].getRowStride();
							cameraInterface.updateYUV(planes[0].getBuffer(), planes[1].getBuffer(), planes[2].getBuffer(), yRowStride, chromaRowStride, chromaPixelStride);
							image.close();
						}
					}
				}
			});

		}
	}
}
