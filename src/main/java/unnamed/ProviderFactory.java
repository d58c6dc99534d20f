package unnamed;

import java.io.File;

/**
 * Providers for the content updater's files. The folder and temp providers compute their file on
 * each get, so a base folder that changes is followed.
 */
public class ProviderFactory {

    public static <T> Provider<T> directProvider(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }

    /**
     * The file at path (which may have several segments) inside the base folder.
     */
    public static Provider<File> folderProvider(final Provider<File> baseFolderProvider, final String path) {
        return new Provider<File>() {
            @Override
            public File get() {
                return new File(baseFolderProvider.get(), path);
            }
        };
    }

    /**
     * A sibling of the given file or folder with ".tmp" appended to its name, where downloads wait
     * until they replace the live copy.
     */
    public static Provider<File> tempFileProvider(final Provider<File> fileProvider) {
        return new Provider<File>() {
            @Override
            public File get() {
                File file = fileProvider.get();
                return new File(file.getParentFile(), file.getName() + ".tmp");
            }
        };
    }
}
