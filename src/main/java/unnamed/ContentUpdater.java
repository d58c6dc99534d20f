/*
 * Seeds local content files from the APK's bundled assets, then downloads newer copies, as one
 * RxJava chain that emits a LoadStage before each step runs. initialize stores static file
 * providers and helpers, then builds the chain in this order: delete leftover temp files, notify
 * about app upgrades, run the init steps, run the update steps, and finally move each temp file or
 * folder over its live counterpart. The manifest init step always runs. Every other step is an
 * empty Observable unless its LoadStage is in UpdaterConfig.updaterSteps. All state is static: the
 * getters return null before initialize, and a second initialize call replaces everything.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

import rx.Completable;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;

public class ContentUpdater {
    /**
     * Read only by the MANIFEST update step. The default UpdaterConfig supplies a provider of
     * null, and withManifestUpdate replaces it.
     */
    private static Provider<String> manifestUrlProvider;

    /**
     * Each live provider below is paired with a sibling from ProviderFactory.tempFileProvider. The
     * update steps download into the temp one, and the completion action in initialize moves it
     * over the live one only once the whole chain has completed.
     */
    private static Provider<File> manifestProvider;
    private static Provider<File> manifestTempFileProvider;

    private static Provider<File> toursqlProvider;
    private static Provider<File> toursqlTempFileProvider;

    private static Provider<File> assetDefinitionProvider;
    private static Provider<File> assetDefinitionTempFileProvider;

    private static Provider<File> settingsFileProvider;
    private static Provider<File> settingsTempFileProvider;
    private static Provider<File> settingsAssetFolderProvider;
    private static Provider<File> settingsAssetTempFolderProvider;

    private static Provider<File> inventoryAssetFolderProvider;
    private static Provider<File> inventoryAssetTempFolderProvider;

    /**
     * Built in initialize from the providers above. manifestExtractor reads the live manifest file
     * and supplies the download URLs, so it must be refreshed whenever that file changes.
     */
    private static ManifestExtractor manifestExtractor;
    private static AssetInspector assetInspector;
    private static OutOfDateAssetFinder settingsInspector;

    /**
     * The complete pipeline assembled by initialize; getUpdater hands it to callers.
     */
    private static Observable<LoadStage> updater;

    /**
     * Like every getter here, this returns whatever the last initialize call built, or null before
     * the first call.
     */
    public static Provider<File> getAssetDefinitionProvider() {
        return assetDefinitionProvider;
    }

    public static AssetInspector getAssetInspector() {
        return assetInspector;
    }

    public static Provider<File> getInventoryAssetFolderProvider() {
        return inventoryAssetFolderProvider;
    }

    public static ManifestExtractor getManifestExtractor() {
        return manifestExtractor;
    }

    public static Provider<File> getManifestFileProvider() {
        return manifestProvider;
    }

    public static Provider<File> getSettingsAssetFolderProvider() {
        return settingsAssetFolderProvider;
    }

    public static Provider<File> getSettingsFileProvider() {
        return settingsFileProvider;
    }

    public static Provider<File> getToursqlFileProvider() {
        return toursqlProvider;
    }

    public static Observable<LoadStage> getUpdater() {
        return updater;
    }

    /**
     * Emits INIT_ASSET_DEFINITION, then copies <assetBaseFolder>/assets.json from the APK into the
     * live asset-definition file via the extractMissing variant. With the default base folder the
     * asset path is calvaza-ui/assets.json.
     */
    private static Observable<LoadStage> initAssetDefinitionStep(final UpdaterConfig configuration) {
        Set<LoadStage> steps = configuration.updaterSteps;
        // The init steps check updaterSteps when initialize builds the chain, not at subscription.
        // Stages added to the config afterwards therefore never enable an init step, whereas the
        // deferred update steps do see them.
        if (!steps.contains(LoadStage.INIT_ASSET_DEFINITION)) {
            return Observable.empty();
        }

        Completable completable = FileTasks.extractMissingFileFromAssetCompletable(assetDefinitionProvider, configuration.assetBaseFolder + "/assets.json", configuration.assetManager);
        // startWith puts the stage value ahead of the Completable. Subscribers learn which step is
        // starting, and the step itself adds no further items, only completion or an error.
        return completable.startWith(Observable.just(LoadStage.INIT_ASSET_DEFINITION));
    }

    private static Observable<LoadStage> initInventoryAssetsStep(final UpdaterConfig configuration) {
        Set<LoadStage> steps = configuration.updaterSteps;
        if (!steps.contains(LoadStage.INIT_INVENTORY_ASSETS)) {
            return Observable.empty();
        }

        Completable completable = FileTasks.extractMissingFolderFromAssetCompletable(inventoryAssetFolderProvider, configuration.assetBaseFolder + "/inventory-assets", configuration.assetManager);
        return completable.startWith(Observable.just(LoadStage.INIT_INVENTORY_ASSETS));
    }

    /**
     * Has no updaterSteps check, so it runs in every configuration. It uses
     * extractFileFromAssetCompletable rather than the extractMissing variant used by the other
     * file init steps.
     */
    private static Observable<LoadStage> initManifestStep(final UpdaterConfig configuration) {
        // For example, with the default base folder and staging enabled this reads
        // calvaza-ui/manifest.staging.json. Either asset is written to the same live manifest
        // file.
        String file = configuration.assetBaseFolder + (configuration.useStagingManifest ? "/manifest.staging.json" : "/manifest.json");
        Completable completable = FileTasks.extractFileFromAssetCompletable(manifestProvider, file, configuration.assetManager).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // Reloads the extractor after extraction, so the URL lookups in later steps read
                // the manifest just written.
                manifestExtractor.refresh();
            }
        });

        return completable.startWith(Observable.just(LoadStage.INIT_MANIFEST));
    }

    /**
     * andThen sequences the two copies: the settings-assets folder is extracted only after
     * settings.json has completed, and an error in the first skips the second and fails the
     * updater. Enabled by withSettingsInitialisation.
     */
    private static Observable<LoadStage> initSettingsFromAssetStep(final UpdaterConfig configuration) {
        if (!configuration.updaterSteps.contains(LoadStage.INIT_SETTINGS_FROM_ASSET)) {
            return Observable.empty();
        }
        return FileTasks.extractFileFromAssetCompletable(settingsFileProvider, configuration.assetBaseFolder + "/settings.json", configuration.assetManager)
                .andThen(FileTasks.extractFolderFromAssetCompletable(settingsAssetFolderProvider,
                        configuration.assetBaseFolder + "/settings-assets",
                        configuration.assetManager))
                .startWith(Observable.just(LoadStage.INIT_SETTINGS_FROM_ASSET));
    }

    /**
     * Same shape as initSettingsFromAssetStep but with the extractMissing variants, and enabled by
     * withSettingsUpdate. If both stages are present, both steps run, this one first.
     */
    private static Observable<LoadStage> initSettingsStep(final UpdaterConfig configuration) {
        if (!configuration.updaterSteps.contains(LoadStage.INIT_SETTINGS)) {
            return Observable.empty();
        }

        return FileTasks.extractMissingFileFromAssetCompletable(settingsFileProvider, configuration.assetBaseFolder + "/settings.json", configuration.assetManager)
                .andThen(FileTasks.extractMissingFolderFromAssetCompletable(settingsAssetFolderProvider,
                        configuration.assetBaseFolder + "/settings-assets",
                        configuration.assetManager))
                .startWith(Observable.just(LoadStage.INIT_SETTINGS));
    }

    /**
     * Emits INIT_TOURSQL, then copies <assetBaseFolder>/toursql.sqlite from the APK via the
     * extractMissing variant. Enabled by either toursql builder method.
     */
    private static Observable<LoadStage> initToursqlStep(final UpdaterConfig configuration) {
        Set<LoadStage> steps = configuration.updaterSteps;

        if (!steps.contains(LoadStage.INIT_TOURSQL)) {
            return Observable.empty();
        }

        Completable completable = FileTasks.extractMissingFileFromAssetCompletable(toursqlProvider, configuration.assetBaseFolder + "/toursql.sqlite", configuration.assetManager);
        return completable.startWith(Observable.just(LoadStage.INIT_TOURSQL));
    }

    /**
     * Uses a default UpdaterConfig whose updaterSteps is empty. The chain then emits only
     * INIT_MANIFEST, around the temp cleanup, the upgrade notification and the final swap.
     */
    public static void initialize(Context context) {
        initialize(new UpdaterConfig(context));
    }

    /**
     * defer postpones both the updaterSteps check and the assetsDefinitionUrl lookup until this
     * step is subscribed. That happens after every earlier step in the concat chain has completed,
     * so the URL comes from the extractor's state at that point. The file is downloaded into the
     * temp file.
     */
    private static Observable<LoadStage> updateAssetDefinitionStep(final UpdaterConfig configuration) {
        return Observable.defer(new Func0<Observable<LoadStage>>() {
            @Override
            public Observable<LoadStage> call() {
                if (!configuration.updaterSteps.contains(LoadStage.ASSET_DEFINITION)) {
                    return Observable.empty();
                }
                Completable completable = FileTasks.fileUpdaterCompletable(configuration.okHttpClient, manifestExtractor.assetsDefinitionUrl(), assetDefinitionTempFileProvider);
                return completable.startWith(Observable.just(LoadStage.ASSET_DEFINITION));
            }
        });
    }

    /**
     * defer makes manifestUrlProvider.get() run at subscription rather than in initialize. The
     * manifest is downloaded into its temp file, not the live one.
     */
    private static Observable<LoadStage> updateManifestStep(final UpdaterConfig configuration) {
        return Observable.defer(new Func0<Observable<LoadStage>>() {
            @Override
            public Observable<LoadStage> call() {
                if (!configuration.updaterSteps.contains(LoadStage.MANIFEST)) {
                    return Observable.empty();
                }
                Completable completable = FileTasks.fileUpdaterCompletable(configuration.okHttpClient, manifestUrlProvider.get(), manifestTempFileProvider);
                // doOnCompleted is placed after startWith, so it fires only once the stage has
                // been emitted and the download has completed without error.
                return completable.startWith(Observable.just(LoadStage.MANIFEST))
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                manifestExtractor.refresh();
                            }
                        });
            }
        });
    }

    /**
     * outOfDateAssetIds emits one OutOfDateAsset per asset to replace, and flatMap starts a
     * replacement download for each as it arrives. toCompletable then waits for all of them, so
     * one failed download fails the step. If no asset is out of date, the step just emits
     * SETTINGS_ASSETS and completes.
     */
    private static Observable<LoadStage> updateSettingAssetsStep(final UpdaterConfig configuration) {
        return Observable.defer(new Func0<Observable<LoadStage>>() {
            @Override
            public Observable<LoadStage> call() {
                Set<LoadStage> steps = configuration.updaterSteps;
                if (!steps.contains(LoadStage.SETTINGS_ASSETS)) {
                    return Observable.empty();
                }
                return settingsInspector.outOfDateAssetIds()
                        .flatMap(new Func1<OutOfDateAsset, Observable<?>>() {
                            @Override
                            public Observable<?> call(OutOfDateAsset oldAsset) {
                                // Downloads the asset's remote URL straight into the asset's own
                                // local file, rather than into one of the temp providers built in
                                // initialize.
                                Completable completable = FileTasks.fileReplacerCompletable(configuration.okHttpClient, oldAsset.getRemoteUrl(), oldAsset.getLocalFile());
                                return completable.toObservable();
                            }
                        })
                        .toCompletable()
                        .startWith(Observable.just(LoadStage.SETTINGS_ASSETS));
            }
        });
    }

    /**
     * The settings URL is taken from the manifest extractor when the step is subscribed, and the
     * download goes into the settings temp file.
     */
    private static Observable<LoadStage> updateSettingsStep(final UpdaterConfig configuration) {
        return Observable.defer(new Func0<Observable<LoadStage>>() {
            @Override
            public Observable<LoadStage> call() {
                if (!configuration.updaterSteps.contains(LoadStage.SETTINGS)) {
                    return Observable.empty();
                }
                Completable completable = FileTasks.fileUpdaterCompletable(configuration.okHttpClient, manifestExtractor.settingsUrl(), settingsTempFileProvider);
                return completable.startWith(Observable.just(LoadStage.SETTINGS));
            }
        });
    }

    /**
     * Like the other update steps: the toursql URL is resolved at subscription and the download
     * goes into the temp file, which the completion action later moves over the live database
     * file.
     */
    private static Observable<LoadStage> updateToursqlStep(final UpdaterConfig configuration) {
        return Observable.defer(new Func0<Observable<LoadStage>>() {
            @Override
            public Observable<LoadStage> call() {
                Set<LoadStage> steps = configuration.updaterSteps;

                if (!steps.contains(LoadStage.TOURSQL)) {
                    return Observable.empty();
                }

                Completable completable = FileTasks.fileUpdaterCompletable(configuration.okHttpClient, manifestExtractor.toursqlUrl(), toursqlTempFileProvider);
                return completable.startWith(Observable.just(LoadStage.TOURSQL));
            }
        });
    }

    /**
     * Must run before getUpdater or any getter is used. The order matters: the providers are
     * derived first, the helpers are built from them, and then the chain is composed. Because the
     * concat order is fixed here, the init steps always precede the update steps, whatever order
     * the stages were added to the config. The final doOnCompleted moves all four temp files and
     * two temp folders over their live versions in one composite action, and runs only if every
     * step completed without error.
     */
    public static void initialize(UpdaterConfig configuration) {
        manifestUrlProvider = configuration.manifestUrlProvider;
        System.out.println("Initialising acme manifest 2.3JUI");
        // init variables
        manifestProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "manifest.json");
        // Every live path is derived from configuration.baseFolderProvider plus a relative name,
        // and every temp path from its live provider, so both move together when the base folder
        // changes.
        manifestTempFileProvider = ProviderFactory.tempFileProvider(manifestProvider);
        settingsFileProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "settings.json");
        settingsTempFileProvider = ProviderFactory.tempFileProvider(settingsFileProvider);
        settingsAssetFolderProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "assets/settings");
        settingsAssetTempFolderProvider = ProviderFactory.tempFileProvider(settingsAssetFolderProvider); // this is a folder, tempFileProvider is used for it as well
        inventoryAssetFolderProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "assets/inventory");
        inventoryAssetTempFolderProvider = ProviderFactory.tempFileProvider(inventoryAssetFolderProvider);
        toursqlProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "toursql.sqlite");
        toursqlTempFileProvider = ProviderFactory.tempFileProvider(toursqlProvider);
        assetDefinitionProvider = ProviderFactory.folderProvider(configuration.baseFolderProvider, "assets.json");
        assetDefinitionTempFileProvider = ProviderFactory.tempFileProvider(assetDefinitionProvider);

        // init helper objects
        manifestExtractor = new ManifestExtractor(manifestProvider);
        // Shares the single manifestExtractor through its AssetDefinitionLoader, so refreshes made
        // by the manifest steps are visible to it.
        assetInspector = new AssetInspector(assetDefinitionProvider, assetDefinitionTempFileProvider, new AssetDefinitionLoader(manifestExtractor, new FileSystemAccess()));
        // Gets both the live and temp providers for the settings file and settings-asset folder,
        // plus the configured converter used to map asset ids.
        settingsInspector = new OutOfDateAssetFinder(assetInspector,
                settingsFileProvider,
                settingsTempFileProvider,
                settingsAssetFolderProvider,
                settingsAssetTempFolderProvider,
                new SettingsValidator(),
                configuration.assetIdToFilenameConverter);
        // the whole update logic
        updater = TempFileCleaner.deleteFiles(manifestTempFileProvider.get(),
                settingsTempFileProvider.get(),
                toursqlTempFileProvider.get(),
                assetDefinitionTempFileProvider.get(),
                settingsAssetTempFolderProvider.get(),
                inventoryAssetTempFolderProvider.get())
                .andThen(AppUpgradeNotifier.notifyingAppUpgrade(configuration.appVersionProvider,
                        configuration.preferences,
                        configuration.upgradeListener))
                .andThen(initManifestStep(configuration))
                .concatWith(initToursqlStep(configuration))
                .concatWith(initAssetDefinitionStep(configuration))
                .concatWith(initSettingsStep(configuration))
                .concatWith(initSettingsFromAssetStep(configuration))
                .concatWith(initInventoryAssetsStep(configuration))
                .concatWith(updateManifestStep(configuration))
                .concatWith(updateToursqlStep(configuration))
                .concatWith(updateAssetDefinitionStep(configuration))
                .concatWith(updateSettingsStep(configuration))
                .concatWith(updateSettingAssetsStep(configuration))
                .doOnCompleted(ActionComposer.compositeAction(
                        FileActions.replaceIfExistAction(manifestTempFileProvider, manifestProvider),
                        FileActions.replaceIfExistAction(settingsTempFileProvider, settingsFileProvider),
                        FileActions.replaceIfExistAction(toursqlTempFileProvider, toursqlProvider),
                        FileActions.replaceIfExistAction(assetDefinitionTempFileProvider, assetDefinitionProvider),
                        FolderActions.replaceIfExistAction(settingsAssetTempFolderProvider, settingsAssetFolderProvider),
                        FolderActions.replaceIfExistAction(inventoryAssetTempFolderProvider, inventoryAssetFolderProvider)));
    }

    /**
     * Mutable builder: each with* method changes this instance and returns it. The constructor
     * fills Android-derived defaults, and initialize reads the fields once.
     */
    public static class UpdaterConfig {

        /**
         * Yields null until withManifestUpdate supplies a real provider. The MANIFEST stage is
         * only added by that same method, unless a caller edits the public set directly.
         */
        public Provider<String> manifestUrlProvider = ProviderFactory.directProvider(null);

        public Provider<File> baseFolderProvider;
        public OkHttpClient okHttpClient;
        public SharedPreferences preferences;
        public AssetManager assetManager;
        public Provider<Integer> appVersionProvider;
        public String assetBaseFolder;
        public boolean useStagingManifest;
        public UpgradeListener upgradeListener = UpgradeListener.NO_OP;

        /**
         * A set, so repeated with* calls collapse duplicates, and the order of insertion has no
         * effect on the order in which steps run.
         */
        public Set<LoadStage> updaterSteps = new HashSet<>();
        /**
         * Default mapping: "a:b" becomes "a-b", and null stays null.
         */
        public Converter<String, String> assetIdToFilenameConverter = new Converter<String, String>() {
            @Override
            public String convert(String assetId) {
                return assetId == null ? null : assetId.replace(":", "-");
            }
        };

        public UpdaterConfig(Context context) {
            okHttpClient = new OkHttpClient.Builder().build();
            // Private preferences file named "manifest", handed to AppUpgradeNotifier.
            preferences = context.getSharedPreferences("manifest", Context.MODE_PRIVATE);
            assetManager = context.getApplicationContext().getAssets();

            // Used both as the asset path prefix inside the APK and, on the next line, as the
            // local directory name. withAssetBaseFolder changes only the prefix, because
            // baseFolderProvider has already been built from this value.
            assetBaseFolder = "calvaza-ui";
            baseFolderProvider = ProviderFactory.directProvider(new File(context.getFilesDir(), assetBaseFolder));

            // Stays 0 when the package lookup throws NameNotFoundException.
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            this.appVersionProvider = ProviderFactory.directProvider(versionCode);
        }

        public UpdaterConfig withAssetBaseFolder(String assetBaseFolder) {
            this.assetBaseFolder = assetBaseFolder;
            return this;
        }

        public UpdaterConfig withAssetDefinitionInitialisation() {
            updaterSteps.add(LoadStage.INIT_ASSET_DEFINITION);
            return this;
        }

        /**
         * Adds both the asset-definition init and update stages, so the bundled copy is seeded
         * before a download is tried.
         */
        public UpdaterConfig withAssetDefinitionUpdate() {
            updaterSteps.add(LoadStage.INIT_ASSET_DEFINITION);
            updaterSteps.add(LoadStage.ASSET_DEFINITION);
            return this;
        }

        public UpdaterConfig withAssetIdToFilenameConverter(Converter<String, String> assetIdToFilenameConverter) {
            this.assetIdToFilenameConverter = assetIdToFilenameConverter;
            return this;
        }

        public UpdaterConfig withBaseFolderProvider(Provider<File> baseFolderProvider) {
            this.baseFolderProvider = baseFolderProvider;
            return this;
        }

        public UpdaterConfig withInventoryAssetsInitialisation() {
            updaterSteps.add(LoadStage.INIT_INVENTORY_ASSETS);
            return this;
        }

        /**
         * Sets the URL provider and enables the MANIFEST download in one call.
         */
        public UpdaterConfig withManifestUpdate(Provider<String> urlProvider) {
            this.manifestUrlProvider = urlProvider;
            updaterSteps.add(LoadStage.MANIFEST);
            return this;
        }

        public UpdaterConfig withOkHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        /**
         * Enables only copying the settings file and folder from the APK, with no download.
         */
        public UpdaterConfig withSettingsInitialisation() {
            System.out.println("Initialisation des settings without update");
            updaterSteps.add(LoadStage.INIT_SETTINGS_FROM_ASSET);
            return this;
        }

        /**
         * Also enables both asset-definition stages, so a settings update runs those two steps in
         * addition to the three settings stages.
         */
        public UpdaterConfig withSettingsUpdate() {
            System.out.println("Initialisation des settings update");
            updaterSteps.add(LoadStage.INIT_SETTINGS);
            updaterSteps.add(LoadStage.INIT_ASSET_DEFINITION);

            updaterSteps.add(LoadStage.ASSET_DEFINITION);
            updaterSteps.add(LoadStage.SETTINGS);
            updaterSteps.add(LoadStage.SETTINGS_ASSETS);
            return this;
        }

        /**
         * Affects only which bundled manifest the init step copies; the downloaded manifest URL is
         * unaffected.
         */
        public UpdaterConfig withStagingManifest(boolean staging) {
            this.useStagingManifest = staging;
            return this;
        }

        public UpdaterConfig withToursqlInitialisation() {
            updaterSteps.add(LoadStage.INIT_TOURSQL);
            return this;
        }

        /**
         * Adds both the init and download stages for toursql.
         */
        public UpdaterConfig withToursqlUpdate() {
            updaterSteps.add(LoadStage.INIT_TOURSQL);
            updaterSteps.add(LoadStage.TOURSQL);
            return this;
        }

        /**
         * Replaces the default UpgradeListener.NO_OP.
         */
        public UpdaterConfig withUpgradeListener(UpgradeListener listener) {
            this.upgradeListener = listener;
            return this;
        }
    }
}
