/*
 * Writes the raw JPEG bytes to a timestamped file in the app's files dir. It then decodes that
 * file rotated upright, passes the bitmap through AppContext.bitmapFilter and overwrites the same
 * file at JPEG quality 90. The file is emitted as a one-item Observable, and an IOException
 * becomes an error Observable instead of being thrown.
 */
package unnamed;

import android.graphics.Bitmap;

import io.calvaza.android.utils.camera.CalvazaCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import rx.Observable;
import rx.functions.Func1;

/**
 * Saves the JPEG data of a picture as a file in the app's files, upright and through
 * AppContext.bitmapFilter, and hands the file on.
 */
public class CaptureMapper implements Func1<byte[], Observable<File>> {

    public final CalvazaCameraView cameraView;

    public CaptureMapper(CalvazaCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public Observable<File> call(byte[] data) {
        final File file = new File(cameraView.getContext().getFilesDir(),
                "IMG_" + CalvazaCameraView.DATE_FORMAT.format(new Date()) + ".jpg");
        try {
            // decodeRotated is handed the file, so the raw bytes must be on disk before it runs.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            final Bitmap bitmap = AppContext.bitmapFilter.convert(CalvazaCameraView.decodeRotated(cameraView, file));
            // This second stream truncates the file, replacing the raw capture with the filtered
            // image.
            out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            // The bitmap is recycled only after compress has written it.
            bitmap.recycle();
            return Observable.just(file);
        } catch (IOException e) {
            return Observable.error(e);
        }
    }
}
