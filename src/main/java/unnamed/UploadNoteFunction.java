/*
 * Maps a collection id to the note inserted there. The repository insert runs with the image's
 * absolute path and the text, and its result is wrapped in a Single.
 */
package unnamed;

import java.io.File;

import rx.Single;
import rx.functions.Func1;

/**
 * Writes the note (text and photo) into the notes' collection given by getSession.
 */
public class UploadNoteFunction implements Func1<String, Single<ContributionEntry>> {

    public final RemoteNoteRepository repository;
    public final File image;
    public final String text;

    public UploadNoteFunction(RemoteNoteRepository repository, File image, String text) {
        this.repository = repository;
        this.image = image;
        this.text = text;
    }

    @Override
    public Single<ContributionEntry> call(String collectionId) {
        // Single.just takes a ready value, so the insert runs inside call, before anyone
        // subscribes.
        return Single.just(repository.insert(collectionId, image.getAbsolutePath(), text));
    }
}
