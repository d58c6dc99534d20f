package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads with OkHttp into the file that the converter names for the URL. The download runs on
 * an io thread, and the file arrives on the Android main thread.
 */
public class OkHttpDownloadRequester implements DownloadRequester {

    public final OkHttpClient client;
    public final Converter urlToFileConverter;

    public OkHttpDownloadRequester(OkHttpClient client, Converter urlToFileConverter) {
        this.client = client;
        this.urlToFileConverter = urlToFileConverter;
    }

    @Override
    public Observable<File> download(final String url) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() {
                File file = (File) urlToFileConverter.convert(url);
                FileTasks.download(client, url, file);
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
