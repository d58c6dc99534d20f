/*
 * Builds a deferred deletion: nothing is deleted until the returned Completable is subscribed, and
 * each subscription runs the deletions again.
 */
package unnamed;

import java.io.File;

import rx.Completable;
import rx.functions.Action0;

public class TempFileCleaner {

    /**
     * Deletes the given files and folders when subscribed.
     */
    public static Completable deleteFiles(final File... files) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                // Files go in argument order; an empty array completes without doing anything.
                for (File file : files) {
                    FileTasks.delete(file);
                }
            }
        });
    }
}
