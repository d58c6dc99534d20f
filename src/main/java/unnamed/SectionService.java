package unnamed;

import rx.Observable;

/**
 * The sections of the content, as the POI screens observe them.
 */
public class SectionService {

    /**
     * The section's screen info, read when subscribed.
     */
    public Observable<ScreenInfo> observeSection(final String sectionId) {
        return Observable.fromCallable(new java.util.concurrent.Callable<ScreenInfo>() {
            @Override
            public ScreenInfo call() {
                return CacheProvider.screenInfoConverter().convert(sectionId);
            }
        });
    }
}
