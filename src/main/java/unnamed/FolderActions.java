package unnamed;

import java.io.File;

import rx.functions.Action0;

public class FolderActions {

    /**
     * When the temp folder exists, each file in it replaces the same-named file of the live
     * folder (the temp folder holds only what was downloaded), then the temp folder is deleted.
     */
    public static Action0 replaceIfExistAction(final Provider<File> tempFolderProvider, final Provider<File> folderProvider) {
        return new Action0() {
            @Override
            public void call() {
                File temp = tempFolderProvider.get();
                if (temp.exists()) {
                    move(temp, folderProvider.get());
                    FileTasks.delete(temp);
                }
            }
        };
    }

    private static void move(File from, File to) {
        to.mkdirs();
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                move(child, target);
            } else {
                FileTasks.delete(target);
                if (!child.renameTo(target)) {
                    throw new IllegalStateException("Cannot replace " + target);
                }
            }
        }
    }
}
