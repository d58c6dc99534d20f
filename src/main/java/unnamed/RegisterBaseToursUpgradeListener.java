package unnamed;

/**
 * After an upgrade, copies the base tours bundled with the new version (the APK's
 * calvaza-ui/inventory-assets) into the inventory folder, replacing same-named files.
 */
public class RegisterBaseToursUpgradeListener implements UpgradeListener {

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        FileTasks.extractFolderFromAssetCompletable(ContentUpdater.getInventoryAssetFolderProvider(),
                "calvaza-ui/inventory-assets", AppEnvironment.getAppContext().getAssets()).await();
    }
}
