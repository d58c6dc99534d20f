package unnamed;

import android.net.Uri;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * A loaded page's file to the URL that the browser opens, kept as the presenter's URL.
 */
public class PageMapper implements Func1<File, Observable<String>> {

    public final BrowserPresenter presenter;

    public PageMapper(BrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<String> call(File file) {
        presenter.url = Uri.fromFile(file).toString();
        return Observable.just(presenter.url);
    }
}
