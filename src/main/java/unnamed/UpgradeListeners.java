package unnamed;

/**
 * Upgrade listeners that the content updater's config is given.
 */
public class UpgradeListeners {

    /**
     * Deletes the content files of the previous version (manifest, settings, toursql, asset
     * definition and the settings and inventory assets), so the copies bundled with the new
     * version are extracted again, then tells each listener in turn.
     */
    public static UpgradeListener deletingFilesUpgradeListener(final UpgradeListener... listeners) {
        return new UpgradeListener() {
            @Override
            public void onUpgrade(int oldVersion, int newVersion) {
                FileTasks.delete(ContentUpdater.getManifestFileProvider().get());
                FileTasks.delete(ContentUpdater.getSettingsFileProvider().get());
                FileTasks.delete(ContentUpdater.getToursqlFileProvider().get());
                FileTasks.delete(ContentUpdater.getAssetDefinitionProvider().get());
                FileTasks.delete(ContentUpdater.getSettingsAssetFolderProvider().get());
                FileTasks.delete(ContentUpdater.getInventoryAssetFolderProvider().get());
                for (UpgradeListener listener : listeners) {
                    listener.onUpgrade(oldVersion, newVersion);
                }
            }
        };
    }
}
