package unnamed;

import rx.Observable;

/**
 * The news texts, one item each.
 */
public interface NewsSource {

    Observable<String> retrieve();
}
