package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Gives a media its pager page: the kind of page from its file's name, after checking that a
 * local file (asset:/// or file://) is there. Runs on the io scheduler, answers on the ui one.
 */
public class MediaItemResolver implements Func1<MediaItem, Observable<MediaItem>> {

    public final MediaController controller;

    public MediaItemResolver(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public Observable<MediaItem> call(final MediaItem item) {
        return Observable.fromCallable(new Callable<MediaItem>() {
            @Override
            public MediaItem call() throws Exception {
                return resolve(item);
            }
        }).subscribeOn(controller.schedulers.io()).observeOn(controller.schedulers.ui());
    }

    public static MediaItem resolve(MediaItem item) throws Exception {
        Uri uri = Uri.parse(item.uri);
        if ("asset".equals(uri.getScheme())) {
            InputStream in = AppEnvironment.getAppContext().getAssets().open(uri.getPath().substring(1));
            in.close();
        } else if ("file".equals(uri.getScheme()) && uri.getPath().startsWith("/android_asset/")) {
            // The content's asset addresses (AssetUriConverter) name the app's assets so.
            AppEnvironment.getAppContext().getAssets().open(uri.getPath().substring("/android_asset/".length())).close();
        } else if ("file".equals(uri.getScheme()) && !new File(uri.getPath()).exists()) {
            throw new FileNotFoundException(item.uri);
        }
        String name = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment().toLowerCase();
        ViewSpec.Builder spec = new ViewSpec.Builder();
        spec.id = item.id;
        spec.url = item.uri;
        spec.uri = item.uri;
        spec.title = item.title;
        spec.type = name.matches(".*\\.(mp4|webm|3gp|mkv)") ? ViewType.VIDEO
                : name.matches(".*\\.(mp3|wav|ogg|m4a|aac)") ? ViewType.AUDIO : ViewType.IMAGE;
        item.viewSpec = spec.build();
        return item;
    }
}
