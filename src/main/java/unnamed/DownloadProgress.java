package unnamed;

/**
 * One step of a tour's download: the bytes read since the previous step.
 */
public class DownloadProgress {

    public final long bytesRead;

    public DownloadProgress(long bytesRead) {
        this.bytesRead = bytesRead;
    }
}
