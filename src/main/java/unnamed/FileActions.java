/*
 * Builds an Action0 that swaps a downloaded temp file into place when run; the providers are read
 * only then.
 */
package unnamed;

import java.io.File;

import rx.functions.Action0;

public class FileActions {

    /**
     * When the temp file exists, it takes the place of the live file.
     */
    public static Action0 replaceIfExistAction(final Provider<File> tempFileProvider, final Provider<File> fileProvider) {
        return new Action0() {
            @Override
            public void call() {
                File temp = tempFileProvider.get();
                if (temp.exists()) {
                    File file = fileProvider.get();
                    // The live file is deleted before the rename; if the rename then fails, it
                    // throws with the live file already gone.
                    file.delete();
                    if (!temp.renameTo(file)) {
                        throw new IllegalStateException("Cannot replace " + file);
                    }
                }
            }
        };
    }
}
