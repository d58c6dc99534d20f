package unnamed;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Downloads a file to share and copies it into the share folder, under the URL's last segment,
 * where other apps are handed it.
 */
public class ShareFileLoader {

    public final DownloadRequester downloader;
    public final File folder;

    public ShareFileLoader(DownloadRequester downloader, File folder) {
        this.downloader = downloader;
        this.folder = folder;
    }

    public Observable<File> load(final String url) {
        return downloader.download(url).map(new Func1<File, File>() {
            @Override
            public File call(File downloaded) {
                folder.mkdirs();
                final File shared = new File(folder, downloaded.getName());
                try {
                    java.nio.file.Files.copy(downloaded.toPath(), shared.toPath(),
                            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return shared;
            }
        });
    }
}
