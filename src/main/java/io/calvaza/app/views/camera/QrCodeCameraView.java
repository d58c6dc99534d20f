/*
 * Camera preview surface that decodes barcodes. When the surface is created, it builds a detector
 * for one format chosen by the mode attribute and sets itself as the detector's processor. It then
 * starts a camera source on its own holder. Detections reach receiveDetections, which passes the
 * first barcode's display value to the result listener. surfaceDestroyed releases both the
 * detector and the camera source, and a new surface builds them again.
 */
package io.calvaza.app.views.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import unnamed.AppEnvironment;
import unnamed.ThemeAttributes;

/**
 * This view is a Camera view with a QR code or Barcode reader.
 * It can be set in QR code (default, mode 0) or Code 128 barcode (any other mode)
 * and can work together with a ResultListener that will get notified
 * of the result when it's available.
 */

public class QrCodeCameraView extends SurfaceView implements SurfaceHolder.Callback, Detector.Processor<Barcode> {

	public final int mode;
	public CameraSource cameraSource;
	public BarcodeDetector barcodeDetector;
	/**
	 * Starts as NO_OP, so detections that arrive before a listener is set are dropped without a
	 * null check.
	 */
	public ResultListener listener = ResultListener.NO_OP;

	public QrCodeCameraView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		final TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttributes.ELEVATION_ATTRS, 0, 0);
		// An absent attribute or 0 selects QR code; any other value selects Code 128.
		mode = attributes.getInt(0, 0);
		attributes.recycle();
		// The holder callbacks tie the detector and camera lifetime to the surface.
		getHolder().addCallback(this);
	}

	@Override
	public void receiveDetections(final Detector.Detections<Barcode> detections) {
		final SparseArray<Barcode> barcodes = detections.getDetectedItems();

		// Empty results are ignored. When several barcodes are present, only the one at index 0 is
		// reported. The listener can fire again for each later detection of the same code.
		if (barcodes.size() != 0) {
			final Barcode qrCode = barcodes.valueAt(0);
			listener.onResult(qrCode.displayValue);
		}
	}

	@Override
	public void release() { }

	public void setCameraListener(final ResultListener listener) {
		this.listener = listener;
	}

	public BarcodeDetector getBarcodeDetector() {
		return barcodeDetector;
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		try {
			final int format = (mode == 0) ? Barcode.QR_CODE : Barcode.CODE_128;

			barcodeDetector = new BarcodeDetector.Builder(AppEnvironment.getAppContext())
					.setBarcodeFormats(format)
					.build();

			barcodeDetector.setProcessor(this);

			cameraSource = new CameraSource.Builder(AppEnvironment.getAppContext(), barcodeDetector)
					.setAutoFocusEnabled(true).build();
			cameraSource.start(getHolder());
		} catch (final IOException e) {
			// The IOException from starting the camera is rethrown unchecked because the callback
			// cannot throw it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		// Relies on surfaceCreated having set both fields.
		barcodeDetector.release();
		cameraSource.release();
	}

	public interface ResultListener {

		/**
		 * Shared do-nothing listener used as the default.
		 */
		ResultListener NO_OP = new ResultListener() {

			@Override
			public void onResult(final String result) {
			}
		};

		void onResult(final String result);
	}
}
