/*
 * Reads a resource from the class loader's res/raw/ folder by file name and returns its whole
 * content decoded as UTF-8. A null name, a missing resource or a read error each yield an empty
 * string. The stream, reader and writer live in fields only during one call and are closed and
 * cleared in finally.
 */
package io.calvaza.android.rulesengine.android.converters;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import unnamed.CommonUtils;
import unnamed.Converter;

public class RawPathToContentTextConverter implements Converter<String, String> {
    private static final String TAG = RawPathToContentTextConverter.class.getSimpleName();

    private InputStream inputStream;
    private InputStreamReader inputStreamReader;
    private StringWriter writer;
    /**
     * One 4096-char chunk reused across reads; each read reports how many chars it filled, which
     * can be fewer than 4096.
     */
    private final char[] buffer;

    public RawPathToContentTextConverter() {
        this.buffer = new char[4096];
    }

    @Override
    public String convert(String name) {
        if (name == null) {
            return "";
        }

        try {
            this.inputStream = getClass().getClassLoader().getResourceAsStream("res/raw/" + name);
            if (this.inputStream == null) {
                Log.e(TAG, "Can not find raw resource: " + name);

                return "";
            }
            this.inputStreamReader = new InputStreamReader(this.inputStream, "utf-8");
            this.writer = new StringWriter();

            int bytesRead;
            // Ends when read returns -1; a 10000-char file takes reads of 4096, 4096 and 1808
            // chars.
            while (-1 != (bytesRead = this.inputStreamReader.read(this.buffer))) {
                this.writer.write(this.buffer, 0, bytesRead);
            }

            return this.writer.toString();
        } catch (IOException e) {
            Log.e(TAG, "Can not convert raw resource.", e);

            return "";
        } finally {
            CommonUtils.closeQuietly(this.writer, this.inputStreamReader, this.inputStream);
            this.writer = null;
            this.inputStreamReader = null;
            this.inputStream = null;
        }
    }
}
