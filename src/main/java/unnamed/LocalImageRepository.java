/*
 * Loads cached contribution entries, turns each into a Note, and runs the resulting stream through
 * a notes transformer.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class LocalImageRepository implements ImageSource {

    public final CacheLoader source;

    public final TransformerProvider transformerProvider;

    public LocalImageRepository(CacheLoader source, TransformerProvider transformerProvider) {
        this.source = source;
        this.transformerProvider = transformerProvider;
    }

    public Observable<Note> load() {
        // The loader must be a CacheLoaderImpl and the provider a TransformerProviderImpl; any
        // other implementation throws ClassCastException.
        CacheLoaderImpl loader = (CacheLoaderImpl) source;
        return loader.load()
                .flatMap(new CachedLoadFunction(loader))
                .flatMapObservable(new SplashFlatMapper())
                .map(new Func1<ContributionEntry, Note>() {
                    @Override
                    public Note call(ContributionEntry contributionEntry) {
                        String image = contributionEntry.imageUri;
                        File file = new File(Uri.parse(image).getPath());
                        // The image path is kept only if the file it names exists when the entry
                        // is mapped; otherwise the note's file is null.
                        String existingImage = file.exists() ? image : null;
                        Note.Builder builder = new Note.Builder();
                        builder.entryId = contributionEntry.id;
                        String name = contributionEntry.name;
                        // A missing name becomes an empty string, so the builder never receives a
                        // null name here.
                        builder.name = name == null ? "" : name;
                        builder.file = existingImage;
                        return new Note(builder);
                    }
                })
                .compose(new NotesTransformer((TransformerProviderImpl) transformerProvider));
    }
}
