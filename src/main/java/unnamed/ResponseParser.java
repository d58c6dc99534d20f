/*
 * Copies a successful HTTP response body into a file in 8192-byte blocks and reports each block to
 * the observer. A non-success status throws before the file or its folders are touched.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Response;
import rx.Observer;

/**
 * Reads a content server's answer into a file, telling the observer of each block it writes.
 */
public class ResponseParser {

    public void parse(Response response, File file, Observer<? super DownloadProgress> progress) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        // The result of mkdirs is ignored, so a folder that cannot be made only shows up when the
        // file is opened.
        file.getParentFile().mkdirs();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // Each report holds only that read's byte count, not a running total.
                progress.onNext(new DownloadProgress(read));
            }
        }
    }
}
