/*
 * Supplies news text as an Observable. A non-empty configured text wins and is emitted as the only
 * item. Otherwise the latest news for the provider's language is fetched from the EventService and
 * expanded into one string per item. Errors are logged and turned into an empty completion, and
 * the result is composed with a SyncTransformer built from the transformer provider.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Retrieve news texts.
 */
public class NewsRepository implements NewsSource {

    private final EventService service;
    private final LocaleProvider localeRepository;
    private final TransformerProvider transformerProvider;

    public NewsRepository(EventService service, LocaleProvider localeRepository, TransformerProvider transformerProvider) {
        this.service = service;
        this.localeRepository = localeRepository;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public Observable<String> retrieve() {
        PanelConfigParser configService = (PanelConfigParser) AppContext.config;
        String config = configService.asString(configService.query.find("template.rmngp.tileset.screen.home.news.text.content"));
        // A null or empty configured text falls through to the service. The configured path
        // returns without the SyncTransformer applied below.
        if (config != null && !config.isEmpty()) {
            return Observable.just(config);
        }
        // latestNews yields one NewsResponse; flatMapObservable expands the items it returns from
        // get into separate emissions.
        Observable<String> result = this.service.latestNews(((PreferenceLocaleProvider) this.localeRepository).getLanguage())
                .flatMapObservable(new Func1<NewsResponse, Observable<NewsItem>>() {
                    @Override
                    public Observable<NewsItem> call(NewsResponse newsItems) {
                        return Observable.from(newsItems.get());
                    }
                })
                .map(new Func1<NewsItem, String>() {
                    @Override
                    public String call(NewsItem newsItem) {
                        return newsItem.getText();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TestTest", "Error", throwable);
                    }
                })
                .onErrorResumeNext(Observable.<String>empty());
        // The provider must be a SplashSubscriber or the cast throws. A null provider passes the
        // cast but is stopped by requireNonNull before compose.
        SplashSubscriber splashSubscriber = (SplashSubscriber) this.transformerProvider;
        Objects.requireNonNull(splashSubscriber);
        return result.compose(new SyncTransformer<String>(splashSubscriber));
    }
}
