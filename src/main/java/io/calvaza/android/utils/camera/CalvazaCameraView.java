/*
 * FrameLayout that hosts a live camera preview with an overlay view on top, opening the camera
 * when attached to a window and releasing it when detached. openCamera releases first, so
 * setCameraId can switch lenses just by reopening; releasing removes the preview's surface
 * callback and all child views before stopping and freeing the camera. A tap restarts autofocus
 * and then goes to the listener kept by the overridden setOnClickListener. decodeRotated turns a
 * saved photo into an upright bitmap from its EXIF orientation.
 */
package io.calvaza.android.utils.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppContext;
import unnamed.BitmapCopier;
import unnamed.CameraPreview;
import unnamed.CameraViewStyleable;
import unnamed.PreviewConfig;

public class CalvazaCameraView extends FrameLayout implements View.OnClickListener {

    /**
     * Gives a 15-char stamp, four-digit year through seconds, with only the underscore as
     * separator.
     */
    public static final SimpleDateFormat DATE_FORMAT;
    static {
        DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    }

    public static Bitmap decodeRotated(CalvazaCameraView view, File imageFile) throws IOException {
        // Read from the view's current cameraId, so the turn depends on the lens selected at
        // decode time.
        final boolean isCameraFront = view.cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        final ExifInterface exif = new ExifInterface(imageFile.getPath());
        // A missing tag yields ORIENTATION_UNDEFINED and falls to the default branch.
        final int attribute = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
        // The front camera takes the opposite quarter turns and a half turn when no rotation is tagged.
        switch (attribute) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = (Bitmap) new BitmapCopier(180).convert(bitmap);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = (Bitmap) new BitmapCopier(isCameraFront ? 270 : 90)
                        .convert(bitmap);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = (Bitmap) new BitmapCopier(isCameraFront ? 90 : 270)
                        .convert(bitmap);
                break;
            default:
                if (isCameraFront) bitmap = (Bitmap) new BitmapCopier(180)
                        .convert(bitmap);
                break;
        }

        return bitmap;
    }

    public final View overlay;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    public Camera camera;
    public OnClickListener clickListener;
    public CameraPreview preview;

    public CalvazaCameraView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.overlay = new View(context);
        this.overlay.setBackgroundColor(AppContext.overlayColor);
        // Starts fully transparent, so it sits over the preview without hiding it.
        this.overlay.setAlpha(0F);
        final TypedArray a = context.obtainStyledAttributes(attrs, CameraViewStyleable.ATTRS, 0, 0);
        // Index 0 of the styleable attributes picks the lens, defaulting to the back camera.
        this.cameraId = a.getInt(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        a.recycle();

        // Goes to the superclass setter because this class's override only stores the outside
        // listener.
        super.setOnClickListener(this);
    }

    public final void openCamera() {
        releaseCamera();
        this.camera = Camera.open(cameraId);
        this.preview = new CameraPreview(getContext(), cameraId, camera, PreviewConfig.DEFAULT);
        addView(this.preview);
        addView(this.overlay);
    }

    public final void releaseCamera() {
        if (this.preview != null) {
            this.preview.getHolder().removeCallback(this.preview);
        }

        removeAllViews();
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    public void onClick(View v) {
        if (this.camera != null) {
            // Cancelling first drops any focus run in progress, so each tap starts a fresh one.
            this.camera.cancelAutoFocus();
            this.camera.autoFocus(null);
        }

        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        releaseCamera();

        super.onDetachedFromWindow();
    }

    public void setCameraId(int cameraId) {
        if (this.cameraId != cameraId) {
            this.cameraId = cameraId;
            openCamera();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}
