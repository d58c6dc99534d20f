package unnamed;

import java.io.File;

/**
 * Turns an image name of the settings into the path of that file in the settings asset folder.
 * An asset id (wzasset://img:logo, as OutOfDateAssetFinder finds them) names the file that the
 * updater saved it as (img-logo, UpdaterConfig.assetIdToFilenameConverter). Null
 * or empty names give null.
 */
public class SettingsImageConverter implements Converter<String, String> {

    public final Provider<File> folderProvider;

    public SettingsImageConverter(Provider<File> folderProvider) {
        this.folderProvider = folderProvider;
    }

    @Override
    public String convert(String name) {
        if (name != null && name.startsWith("wzasset://")) {
            name = name.substring("wzasset://".length()).replace(":", "-");
        }
        return Strings.isEmpty(name) ? null : new File(folderProvider.get(), name).getAbsolutePath();
    }
}
