/*
 * Turns text into a barcode grid through ZXing's Code 128 writer, passing on only the margin hint
 * from the app's own hint keys.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes a ticket code as a barcode, with ZXing's encoder.
 */
public class BarcodeWriter {

    public BitGrid encode(String contents, CodeFormat format, int width, int height,
                          Map<EncodeHintKey, ?> hints) throws WriterException {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints.containsKey(EncodeHintKey.MARGIN)) {
            zxingHints.put(EncodeHintType.MARGIN, hints.get(EncodeHintKey.MARGIN));
        }
        // The app's format maps to ZXing's by enum name, so valueOf throws
        // IllegalArgumentException for a name that BarcodeFormat lacks.
        return new BitGrid(new Code128Writer().encode(contents, BarcodeFormat.valueOf(format.name()),
                width, height, zxingHints));
    }
}
