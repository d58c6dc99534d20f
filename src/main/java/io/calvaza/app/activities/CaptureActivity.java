/*
 * Takes one photo with CalvazaCameraView and returns it to the caller as a file URI with
 * RESULT_OK. Two converter chains are built once per class load. secondaryFilter only resizes;
 * primaryFilter resizes and then applies FilterConverter. The chosen chain is published in the
 * shared AppContext.bitmapFilter: primary for the front camera and secondary for the back, swapped
 * by onInvertClick. onCaptureClick focuses, captures and releases the camera on a computation
 * thread.
 */
package io.calvaza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.calvaza.android.utils.camera.CalvazaCameraView;
import io.calvaza.app.R;

import java.io.File;
import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.CameraFocusOnSubscribe;
import unnamed.CameraReleaseAction;
import unnamed.CaptureMapper;
import unnamed.ChainedConverter;
import unnamed.Converter;
import unnamed.FilterConverter;
import unnamed.NavigationActivity;
import unnamed.OrientationLocker;
import unnamed.ResizeConverter;

@OrientationLocker.OrientationRule
public class CaptureActivity extends NavigationActivity {

    /**
     * Runs secondaryFilter first, then FilterConverter, so the front camera gets the same resize
     * plus one extra filter step.
     */
    public static final Converter<Bitmap, Bitmap> primaryFilter;
    public static final Converter<Bitmap, Bitmap> secondaryFilter;
    public CalvazaCameraView cameraView;
    /**
     * Starts on the front camera, which matches the primaryFilter that onCreate installs.
     */
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    static {
        final Converter[] resize = {new ResizeConverter(1000)};
        secondaryFilter = new ChainedConverter<>(Arrays.asList(resize));

        final Converter[] filters = {secondaryFilter, new FilterConverter()};
        primaryFilter = new ChainedConverter<>(Arrays.asList(filters));
    }

    public void onCaptureClick(final View view) {

        // prevent duplicate requests
        view.setEnabled(false);

        final CalvazaCameraView camera = cameraView;

        // A fully opaque overlay covers the preview while the capture runs; the error path sets it
        // back to transparent.
        camera.overlay.setAlpha(1.0f);

        // The sequence is focus, then capture to a file, then release of the camera once the
        // stream completes; subscribeOn moves all of it off the main thread.
        Observable.create(new CameraFocusOnSubscribe(camera))
                .flatMap(new CaptureMapper(camera))
                .doOnCompleted(new CameraReleaseAction(camera))
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<File>() {

                    @Override
                    public void call(File file) {
                        // The file URI becomes the result data that AddNoteActivity reads under
                        // request code 14.
                        setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                        finish();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // A failed capture leaves the camera open, shows its preview again and lets
                        // the visitor try again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                camera.overlay.setAlpha(0f);
                                view.setEnabled(true);
                            }
                        });
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);

        // The filter is global, and each creation resets it to match the initial front camera.
        AppContext.bitmapFilter = primaryFilter;

        cameraView = (CalvazaCameraView) findViewById(R.id.camera);
    }

    public void onInvertClick(View view) {

        // Each tap flips the camera and swaps the filter with it, so the filter always matches the
        // facing in use.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            AppContext.bitmapFilter = secondaryFilter;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            AppContext.bitmapFilter = primaryFilter;
        }

        cameraView.setCameraId(cameraId);
    }
}
