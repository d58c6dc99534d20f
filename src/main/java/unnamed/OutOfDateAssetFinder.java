package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Looks for the assets referenced in the definition that
 * either are different or missing on the device.
 */
public class OutOfDateAssetFinder {

    private final AssetInspector assetInspector;
    private final Provider<File> settingsProvider;
    private final Provider<File> settingsTempProvider;
    private final Provider<File> settingsAssetFolderProvider;
    private final Provider<File> settingsAssetTempFolderProvider;
    private final Converter<File,String> fileToMd5Converter;
    private final Converter<String,String> assetIdToFilenameConverter;

    private static final String SCHEME_WZASSET  = "wzasset://";

    public OutOfDateAssetFinder(AssetInspector assetInspector,
                                Provider<File> settingsProvider,
                                Provider<File> settingsTempProvider,
                                Provider<File> settingsAssetFolderProvider,
                                Provider<File> settingsAssetTempFolderProvider,
                                Converter<File, String> fileToMd5Converter,
                                Converter<String, String> assetIdToFilenameConverter) {
        this.assetInspector = assetInspector;
        this.settingsProvider = settingsProvider;
        this.settingsTempProvider = settingsTempProvider;

        this.settingsAssetFolderProvider = settingsAssetFolderProvider;
        this.settingsAssetTempFolderProvider = settingsAssetTempFolderProvider;
        this.fileToMd5Converter = fileToMd5Converter;
        this.assetIdToFilenameConverter = assetIdToFilenameConverter;
    }

    /**
     * Traverses a JSON element, looking for all values with protocol 'wzasset'
     * and returns only the assetId.
     * @param json the JSON element to traverse
     * @param subscriber the subscriber to notify on next JSON element
     */
    private void onNextFrom(JsonNode json, Subscriber<? super String> subscriber) {
        // Null nodes and non-string values are skipped. Arrays and objects are searched
        // recursively. Object keys are never checked, only member values.
        if (json == null) return;
        if (json instanceof JsonValueNode) {
            String value = json.getAsString();
            if (value != null && value.startsWith(SCHEME_WZASSET)) {
                subscriber.onNext(value.substring(SCHEME_WZASSET.length()));
            }
        }
        else if (json instanceof JsonArrayNode) {
            JsonArrayNode array = json.getAsJsonArray();
            for (JsonNode arrayItem : array) {
                onNextFrom(arrayItem, subscriber);
            }
        }
        else if (json instanceof JsonObjectNode) {
            JsonObjectNode object = json.getAsJsonObject();
            for (Map.Entry<String,JsonNode> member : object.entrySet()) {
                onNextFrom(member.getValue(), subscriber);
            }
        }
    }


    /**
     * @return an Observable of download requests for the assets that are missing on
     * the device or whose md5 checksum changed.
     */
    public Observable<DownloadRequest> outOfDateAssetIds() {
        // check the assets to see the md5 has changed
        return Observable.defer(new Func0<Observable<DownloadRequest>>() {
            // Runs at subscription time, so every subscriber gets a fresh asset map and a fresh
            // read of the settings file.
            @Override
            public Observable<DownloadRequest> call() {
                // load the known assets keyed by assetId
                final Map<String,Asset> assets =
                        assetInspector.getAssets()
                                .toMap(new Func1<Asset, String>() {
                                    // Blocks the subscribing thread until the asset list
                                    // completes. If an assetId is repeated, the last asset with
                                    // that id wins.
                                    @Override
                                    public String call(Asset asset) {
                                        return asset.getAssetId();
                                    }
                                })
                                .toBlocking()
                                .first();

                // see if there are assets referenced in the definition
                // that are out of date
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // The temp settings file wins whenever it exists. Only
                        // FileNotFoundException is turned into onError here.
                        FileReader contentReader = null;
                        try {
                            // use the temp settings file if it exists
                            contentReader = settingsTempProvider.get().exists() ?
                                    new FileReader(settingsTempProvider.get()) :
                                    new FileReader(settingsProvider.get());
                            // browse it for latest definition from storage
                            JsonStreamReader reader = new JsonStreamReader(contentReader);
                            JsonObjectNode content = new JsonBinder().fromJson(reader, JsonObjectNode.class);

                            onNextFrom(content, subscriber);
                            // Completion follows the full traversal, so every referenced id has
                            // been emitted by then.
                            subscriber.onCompleted();
                        } catch (FileNotFoundException e) {
                            subscriber.onError(e);
                        } finally {
                            if (contentReader != null) {
                                try {
                                    contentReader.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                })
                .distinct() // in case the assetId is repeated in the definition
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String assetId) {
                        // An id that is referenced but not known fails the whole stream instead of
                        // being skipped.
                        if (!assets.containsKey(assetId)) {
                            return Observable.error(new IllegalStateException(
                                    "missing asset from definition: " + assetId));
                        }
                        else return Observable.just(assetId);
                    }
                })
                .flatMap(new Func1<String, Observable<DownloadRequest>>() {
                    @Override
                    public Observable<DownloadRequest> call(String assetId) {
                        // The md5 is taken from the installed file, but the download is written to
                        // the temp folder under the same filename.
                        File assetFile = new File(settingsAssetFolderProvider.get(), assetIdToFilenameConverter.convert(assetId));
                        File assetTempFile = new File(settingsAssetTempFolderProvider.get(), assetIdToFilenameConverter.convert(assetId));
                        Asset asset = assets.get(assetId);
                        AssetFileInfo assetFileMetadata = asset.getDefaultFile();
                        // fall back to the main file when no default file is set
                        if (asset.getDefaultFile() == null) {
                            assetFileMetadata = asset.getMainFile();
                        }
                        String assetFileMd5 = fileToMd5Converter.convert(assetFile);
                        // md5 might be null if metadata does not exist
                        String assetFileMetadataMd5 =
                                assetFileMetadata == null ? null : assetFileMetadata.getMd5();
                        // A download is requested when metadata exists and its md5 is null or
                        // differs from the local one. If the converter gives null for a missing
                        // file, equals is false and the asset is fetched. An asset with neither a
                        // default file nor a main file is skipped.
                        if (assetFileMetadata != null &&
                                (assetFileMetadataMd5 == null || !assetFileMetadataMd5.equals(assetFileMd5))) {
                            return Observable.just(DownloadRequest.Builder.settingAsset()
                                    .withLocalFile(assetTempFile)
                                    .withRemoteUrl(assetFileMetadata.getUrl())
                                    .build());
                        } else {
                            return Observable.empty();
                        }
                    }
                });
            }
        });
    }
}
