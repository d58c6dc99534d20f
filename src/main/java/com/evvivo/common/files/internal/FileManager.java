package com.evvivo.common.files.internal;

import android.content.Context;

import java.io.File;

/**
 * The SDK's cache lives in one directory under the app's cache directory.
 */
public class FileManager {
    private static final String ROOT_DIRECTORY = "evvivo";

    private final File directory;

    public FileManager(Context context) {
        directory = new File(context.getCacheDir(), ROOT_DIRECTORY);
        directory.mkdirs();
    }

    /**
     * Deletes the root cache directory with everything in it; the next FileManager creates it
     * again.
     */
    public static void initialize(Context context) {
        delete(new File(context.getCacheDir(), ROOT_DIRECTORY));
    }

    public static File getInternalDirectory(Context context) {
        return context.getFilesDir();
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * Empties the cache directory and keeps the directory itself.
     */
    public void clearCache() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
