package unnamed;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps a content file's key to its local file in the content's asset folder.
 */
public class SplashCollectionMapper implements Func1<String, Observable<File>> {

    public final SplashInitFunc initFunc;

    public SplashCollectionMapper(SplashInitFunc initFunc) {
        this.initFunc = initFunc;
    }

    @Override
    public Observable<File> call(String key) {
        return Observable.just(new File(ContinuumSdk.assetFolder.get(), key));
    }
}
