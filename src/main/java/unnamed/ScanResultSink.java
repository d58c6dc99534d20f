package unnamed;

import java.io.File;

/**
 * The file that keeps a scanned ticket: one file a code, in the booking folder that the ticket
 * store lists.
 */
public class ScanResultSink implements Converter<String, File> {

    @Override
    public File convert(String code) {
        return new File(new File(StorageUtils.getRootDir(), "booking"), code);
    }
}
