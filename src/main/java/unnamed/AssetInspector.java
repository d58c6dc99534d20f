package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Lists the assets of the asset definition. A downloaded definition that waits in the temp file
 * is read before the live one.
 */
public class AssetInspector {

    public final Provider<File> assetDefinitionProvider;
    public final Provider<File> assetDefinitionTempFileProvider;
    public final AssetDefinitionLoader loader;

    public AssetInspector(Provider<File> assetDefinitionProvider, Provider<File> assetDefinitionTempFileProvider,
                          AssetDefinitionLoader loader) {
        this.assetDefinitionProvider = assetDefinitionProvider;
        this.assetDefinitionTempFileProvider = assetDefinitionTempFileProvider;
        this.loader = loader;
    }

    /**
     * Reads the definition on each subscription.
     */
    public Observable<Asset> getAssets() {
        return Observable.fromCallable(new Callable<Iterable<Asset>>() {
            @Override
            public Iterable<Asset> call() throws Exception {
                File temp = assetDefinitionTempFileProvider.get();
                return loader.load(temp.exists() ? temp : assetDefinitionProvider.get());
            }
        }).flatMapIterable(new rx.functions.Func1<Iterable<Asset>, Iterable<Asset>>() {
            @Override
            public Iterable<Asset> call(Iterable<Asset> assets) {
                return assets;
            }
        });
    }
}
