/*
 * Downloads the files of a tour set or item over HTTP and reports progress to an update listener.
 * startUpdate runs wholly on the calling thread: it waits for the file list, pairs each asset with
 * its entry, and fetches each file through the static download method. Whether this succeeds or
 * fails, it then asks the service to stop.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Single;
import rx.functions.Func2;

/**
 * Downloads the changed files of a tour set or an item from the content server (ContinuumSdk's
 * base URL + the asset's key) into the files the change source names, telling the listener.
 */
public class DefaultUpdater implements Updater {

    public final ConditionCheck checker;
    public final ChangeSource sources;
    public final UpdateNotificationListener listener;

    public DefaultUpdater(ConditionCheck checker, ChangeSource sources, UpdateNotificationListener listener) {
        this.checker = checker;
        this.sources = sources;
        this.listener = listener;
    }

    /** The assets and their files come in the same order; each pair is downloaded in turn. */
    public void startUpdate(final AbstractUpdateService service, final String itemId, final boolean isTourSet,
                            Observable<AssetReference> assets, Single<List<FileEntry>> files) {
        try {
            // Blocks until the list arrives; its size is the total that onStart reports.
            List<FileEntry> entries = files.toBlocking().value();
            listener.onStart(service, isTourSet, itemId, entries.size());
            // zip stops at the shorter source: with 2 assets and 3 entries, onStart reports 3 but
            // only 2 downloads and 2 onProgress calls run.
            Observable.zip(assets, Observable.from(entries), new Func2<AssetReference, FileEntry, AssetReference>() {
                @Override
                public AssetReference call(AssetReference asset, FileEntry entry) {
                    download(entry);
                    listener.onProgress(service, isTourSet, itemId, asset);
                    return asset;
                }
            }).toBlocking().lastOrDefault(null);
            listener.onComplete(service, isTourSet, itemId);
        } catch (RuntimeException e) {
            listener.onError(service, isTourSet, itemId, e);
        }
        service.shouldStop();
    }

    public static void download(FileEntry entry) {
        // Base and key are joined with nothing in between: base B and key k give the URL Bk.
        String url = ContinuumSdk.baseUrl.get() + entry.asset.key;
        try (Response response = ContinuumSdk.defaultClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any non-2xx status becomes an IOException, which the catch below wraps for
            // startUpdate.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            File file = entry.file;
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream()) {
                // REPLACE_EXISTING overwrites a copy left by an earlier update.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot download " + url, e);
        }
    }
}
