/*
 * Fans each ChangeSource call out to a list of sources and merges their answers in list order.
 * Stream calls go through each(), whose concatMap subscribes to a source only after the previous
 * one completes. List calls go through joined(), which flattens every source's list into one list.
 * An error from any source ends the merged result, and an empty source list gives an empty stream
 * or an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

/**
 * Asks each source in list order and joins their answers.
 */
public class CompositeChangeSource implements ChangeSource {

    /**
     * The list is kept as passed, so changes made to it later affect subsequent calls.
     */
    public final List<ChangeSource> sources;

    public CompositeChangeSource(List<ChangeSource> sources) {
        this.sources = sources;
    }

    public Observable<AssetReference> each(Func1<ChangeSource, Observable<AssetReference>> call) {
        return Observable.from(sources).concatMap(call);
    }

    public Single<List<FileEntry>> joined(final Func1<ChangeSource, Single<List<FileEntry>>> call) {
        // Each source's Single list is flattened and the whole is collected again: sources
        // answering [a1, a2] and [b1] give [a1, a2, b1].
        return Observable.from(sources)
                .concatMap(new Func1<ChangeSource, Observable<FileEntry>>() {
                    @Override
                    public Observable<FileEntry> call(ChangeSource source) {
                        return call.call(source).toObservable().concatMap(new Func1<List<FileEntry>, Observable<FileEntry>>() {
                            @Override
                            public Observable<FileEntry> call(List<FileEntry> entries) {
                                return Observable.from(entries);
                            }
                        });
                    }
                })
                .toList()
                .toSingle();
    }

    @Override
    public Observable<AssetReference> assetsByName(final String ifModifiedSince) {
        return each(new Func1<ChangeSource, Observable<AssetReference>>() {
            @Override
            public Observable<AssetReference> call(ChangeSource source) {
                return source.assetsByName(ifModifiedSince);
            }
        });
    }

    @Override
    public Single<List<FileEntry>> fileEntriesByName(final String ifModifiedSince) {
        return joined(new Func1<ChangeSource, Single<List<FileEntry>>>() {
            @Override
            public Single<List<FileEntry>> call(ChangeSource source) {
                return source.fileEntriesByName(ifModifiedSince);
            }
        });
    }

    @Override
    public Single<List<FileEntry>> allFileEntries() {
        return joined(new Func1<ChangeSource, Single<List<FileEntry>>>() {
            @Override
            public Single<List<FileEntry>> call(ChangeSource source) {
                return source.allFileEntries();
            }
        });
    }

    @Override
    public Observable<AssetReference> allAssets() {
        return each(new Func1<ChangeSource, Observable<AssetReference>>() {
            @Override
            public Observable<AssetReference> call(ChangeSource source) {
                return source.allAssets();
            }
        });
    }

    @Override
    public Observable<AssetReference> changedAssets(final String type) {
        return each(new Func1<ChangeSource, Observable<AssetReference>>() {
            @Override
            public Observable<AssetReference> call(ChangeSource source) {
                return source.changedAssets(type);
            }
        });
    }

    // CodeLookupFunc: each source's assets that the uri names.
    @Override
    public Observable<AssetReference> lookup(final String uri) {
        return each(new Func1<ChangeSource, Observable<AssetReference>>() {
            @Override
            public Observable<AssetReference> call(ChangeSource source) {
                return source.lookup(uri);
            }
        });
    }
}
