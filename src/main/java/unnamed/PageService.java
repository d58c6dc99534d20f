package unnamed;

import java.io.File;

import rx.Observable;

/**
 * Loads a named page into a local file.
 */
public interface PageService {

    Observable<File> load(PageRequest request);
}
