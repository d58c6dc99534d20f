package unnamed;

import java.io.File;

/**
 * After an upgrade, deletes the cached map overlays ("overlay" in the app cache dir), which were
 * drawn from the previous version's content.
 */
public class ClearOverlayCacheUpgradeListener implements UpgradeListener {

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        FileTasks.delete(new File(AppEnvironment.getAppContext().getCacheDir(), "overlay"));
    }
}
