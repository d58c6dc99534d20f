/*
 * The constructor fixes the application context, and each setter stores one dependency and
 * overwrites any earlier value. Fields that are never set stay null.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * The settings that ContinuumSdk.init reads. Each setter fills the field of the same type.
 */
public class InitConfig {

    public final Context appContext;
    public OkHttpClient defaultClient;
    public Provider<File> dbFile;
    public Provider<File> assetFolder;
    public Provider<String> baseUrl;
    public ItemRepository fileResolver;
    public ExecutorService executor;

    public InitConfig(Context appContext) {
        this.appContext = appContext;
    }

    public void setBaseUrlProvider(Provider<String> baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * This sets assetFolder. The database file, also a Provider<File>, is set separately through
     * setToursqlFileProvider.
     */
    public void setStorage(Provider<File> assetFolder) {
        this.assetFolder = assetFolder;
    }

    public void setHttpClient(OkHttpClient defaultClient) {
        this.defaultClient = defaultClient;
    }

    public void setComponent(ItemRepository fileResolver) {
        this.fileResolver = fileResolver;
    }

    public void setSession(ExecutorService executor) {
        this.executor = executor;
    }

    public void setToursqlFileProvider(Provider<File> dbFile) {
        this.dbFile = dbFile;
    }
}
