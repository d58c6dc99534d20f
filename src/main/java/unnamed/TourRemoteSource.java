/*
 * Reaches a tour's files on the content server. The file list comes from the change source by tour
 * id, and each file's URL is the dispatcher's endpoint followed by the asset's key. download
 * fetches the files one after another and hands each response, its target file and the subscriber
 * to the dispatcher's parser. size adds up the Content-Length headers of HEAD answers. Both block
 * on the network and on the file query.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * A tour's files on the content server (the dispatcher's endpoint + each asset's key), as the
 * change source names them: their total size, and their download into their files.
 */
public class TourRemoteSource {

    public final OkHttpClient client;
    public final RequestDispatcher dispatcher;
    public final Provider<ChangeSource> database;

    public TourRemoteSource(OkHttpClient client, RequestDispatcher dispatcher, Provider<ChangeSource> database) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.database = database;
    }

    public Observable<DownloadProgress> download(final String tourId) {
        // Nothing runs until subscription, and each subscription fetches every file again.
        return Observable.create(new Observable.OnSubscribe<DownloadProgress>() {
            @Override
            public void call(Subscriber<? super DownloadProgress> subscriber) {
                try {
                    // Files are fetched in sequence. The first IOException or runtime exception
                    // ends the loop and goes to onError, so later files are not fetched and
                    // onCompleted is not sent.
                    for (FileEntry entry : files(tourId)) {
                        // try-with-resources closes each response once the parser returns.
                        try (Response response = client.newCall(request(entry).build()).execute()) {
                            dispatcher.parser.parse(response, entry.file, subscriber);
                        }
                    }
                    subscriber.onCompleted();
                } catch (IOException | RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The bytes to download, from the server's HEAD answers.
     */
    public Observable<Long> size(final String tourId) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws IOException {
                long total = 0;
                for (FileEntry entry : files(tourId)) {
                    try (Response response = client.newCall(request(entry).head().build()).execute()) {
                        String length = response.header("Content-Length");
                        // A missing header counts as 0: lengths 1000, absent and 500 total 1500. A
                        // non-numeric value throws NumberFormatException.
                        total += length != null ? Long.parseLong(length) : 0;
                    }
                }
                return total;
            }
        });
    }

    public List<FileEntry> files(String tourId) {
        // Blocks until the change source's single result arrives.
        return database.get().fileEntriesByName(tourId).toBlocking().value();
    }

    public Request.Builder request(FileEntry entry) {
        // The key is appended as is, with no separator added between it and the endpoint.
        return new Request.Builder().url(dispatcher.endpoint + entry.asset.key);
    }
}
