package unnamed;

import java.io.File;

/**
 * Turns an image name of the settings into the path of that file in the settings asset folder.
 * Null or empty names give null.
 */
public class SettingsImageConverter implements Converter<String, String> {

    public final Provider<File> folderProvider;

    public SettingsImageConverter(Provider<File> folderProvider) {
        this.folderProvider = folderProvider;
    }

    @Override
    public String convert(String name) {
        return Strings2.isEmpty(name) ? null : new File(folderProvider.get(), name).getAbsolutePath();
    }
}
