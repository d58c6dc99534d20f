package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Completable;
import rx.functions.Action0;

/**
 * The content updater's file steps. Each Completable does its work when it is subscribed and
 * errors when a file can't be read, written or fetched.
 */
public class FileTasks {

    /**
     * Copies the APK asset at assetPath over the file.
     */
    public static Completable extractFileFromAssetCompletable(final Provider<File> fileProvider, final String assetPath,
                                                              final AssetManager assetManager) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                try {
                    copyAsset(assetManager, assetPath, fileProvider.get());
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot extract asset " + assetPath, e);
                }
            }
        });
    }

    /**
     * Copies the APK asset only when the file does not exist yet.
     */
    public static Completable extractMissingFileFromAssetCompletable(final Provider<File> fileProvider, final String assetPath,
                                                                     final AssetManager assetManager) {
        return Completable.defer(new rx.functions.Func0<Completable>() {
            @Override
            public Completable call() {
                return fileProvider.get().exists() ? Completable.complete()
                        : extractFileFromAssetCompletable(fileProvider, assetPath, assetManager);
            }
        });
    }

    /**
     * Copies every file under the APK asset folder into the folder, keeping the sub-folders.
     * Files of the folder that the assets don't name stay.
     */
    public static Completable extractFolderFromAssetCompletable(final Provider<File> folderProvider, final String assetFolder,
                                                                final AssetManager assetManager) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                try {
                    File folder = folderProvider.get();
                    folder.mkdirs();
                    copyAssetFolder(assetManager, assetFolder, folder);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot extract asset folder " + assetFolder, e);
                }
            }
        });
    }

    /**
     * Copies the APK asset folder only when the folder does not exist yet.
     */
    public static Completable extractMissingFolderFromAssetCompletable(final Provider<File> folderProvider, final String assetFolder,
                                                                       final AssetManager assetManager) {
        return Completable.defer(new rx.functions.Func0<Completable>() {
            @Override
            public Completable call() {
                return folderProvider.get().exists() ? Completable.complete()
                        : extractFolderFromAssetCompletable(folderProvider, assetFolder, assetManager);
            }
        });
    }

    /**
     * Downloads url into the file that the provider gives (a temp file of the updater).
     */
    public static Completable fileUpdaterCompletable(final OkHttpClient client, final String url, final Provider<File> fileProvider) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                download(client, url, fileProvider.get());
            }
        });
    }

    /**
     * Downloads url over the file.
     */
    public static Completable fileReplacerCompletable(final OkHttpClient client, final String url, final File file) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                download(client, url, file);
            }
        });
    }

    /**
     * Writes the body of a successful GET to the file; any other answer throws and leaves no
     * partial file behind.
     */
    public static void download(OkHttpClient client, String url, File file) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            write(response.body().byteStream(), file);
        } catch (IOException e) {
            delete(file);
            throw new IllegalStateException("Cannot download " + url, e);
        }
    }

    /**
     * Deletes the file, or the folder with everything in it. A missing file is no error.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static void copyAsset(AssetManager assetManager, String assetPath, File file) throws IOException {
        try (InputStream in = assetManager.open(assetPath)) {
            write(in, file);
        }
    }

    private static void copyAssetFolder(AssetManager assetManager, String assetFolder, File folder) throws IOException {
        for (String name : assetManager.list(assetFolder)) {
            String path = assetFolder + "/" + name;
            String[] children = assetManager.list(path);
            if (children != null && children.length > 0) {
                File subFolder = new File(folder, name);
                subFolder.mkdirs();
                copyAssetFolder(assetManager, path, subFolder);
            } else {
                copyAsset(assetManager, path, new File(folder, name));
            }
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        try (OutputStream out = FileStreams.newOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
