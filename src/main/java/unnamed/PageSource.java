/*
 * Each load returns a deferred Observable: nothing is fetched until subscription, and with no
 * scheduler set here the work runs on the subscribing thread. The body goes to a temporary file
 * that is then renamed over the cached page, and the cached file is what gets emitted.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import rx.Observable;

/**
 * Named pages of the content server (BASE/pages/NAME.html), each kept in the cache folder; when
 * the server can't be reached the page last kept is used.
 */
public class PageSource implements PageService {

    public final OkHttpClient client;
    public final File cacheDir;

    public PageSource(OkHttpClient client, File cacheDir) {
        this.client = client;
        this.cacheDir = cacheDir;
    }

    @Override
    public Observable<File> load(final PageRequest request) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                File file = new File(cacheDir, request.pageName + ".html");
                String url = ContinuumSdk.baseUrl.get() + "pages/" + request.pageName + ".html";
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx response becomes an IOException, so it reaches the cached-copy
                    // fallback below instead of overwriting the cache.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // The result of mkdirs is ignored; if the folder is still missing, opening the
                    // sink throws an IOException instead.
                    cacheDir.mkdirs();
                    // Writing to a .tmp file first keeps a half-downloaded body from replacing a
                    // good cached page.
                    File tmp = new File(cacheDir, request.pageName + ".html.tmp");
                    try (BufferedSink sink = Okio.buffer(Okio.sink(tmp))) {
                        sink.writeAll(response.body().source());
                    }
                    // A failed rename is raised as an IOException, so a copy already stored is
                    // still served.
                    if (!tmp.renameTo(file)) {
                        throw new IOException("Could not store " + file);
                    }
                } catch (IOException e) {
                    // Any IOException, from the network or from storage, is swallowed when an
                    // earlier copy exists, so a stale page is returned silently; with no copy the
                    // error reaches the subscriber.
                    if (!file.isFile()) {
                        throw e;
                    }
                }
                return file;
            }
        });
    }
}
