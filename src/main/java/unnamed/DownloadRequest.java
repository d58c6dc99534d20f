/*
 * Pairs a remote URL with the local file it downloads into, exposed through OutOfDateAsset; the
 * Builder collects both fields in any order and build() passes them to the constructor.
 */
package unnamed;

import java.io.File;

/**
 * A file to download: remoteUrl into localFile.
 */
public class DownloadRequest implements OutOfDateAsset {

    public final String remoteUrl;
    public final File localFile;

    public DownloadRequest(String remoteUrl, File localFile) {
        this.remoteUrl = remoteUrl;
        this.localFile = localFile;
    }

    @Override
    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public File getLocalFile() {
        return localFile;
    }

    /**
     * The builder's fields stay null until set, and build() does no checks, so an unset URL or
     * file gives a request that holds null.
     */
    public static class Builder {

        public String remoteUrl;
        public File localFile;

        /**
         * A request for one of the settings' assets.
         */
        public static Builder settingAsset() {
            // Returns a plain empty builder; nothing in the resulting request records that it is a
            // setting asset.
            return new Builder();
        }

        public Builder withLocalFile(File localFile) {
            this.localFile = localFile;
            return this;
        }

        public Builder withRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(remoteUrl, localFile);
        }
    }
}
