package unnamed;

import android.util.Log;

import io.calvaza.app.activities.PoiDetailActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * What a POI's detail shows, and where it comes from: the POI's texts (read as soon as the
 * presenter is made), then, through loadSubscription, the places of the POI, its related content
 * and its tracks (see PoiDetailZipper and PoiDetailSubscriber).
 */
public class PoiDetailPresenter {

    public static final String TAG = PoiDetailPresenter.class.getSimpleName();

    public final PoiDetailView view;
    public final PoiRepository poiRepository;
    public final RelatedContentRepositoryImpl relatedContentRepository;
    public final TrackRepositoryImpl trackRepository;
    public final PoiCapabilities capabilities;
    public final ListSource source;
    public final String poiId;
    public final Converter<String, String> textConverter;
    public Subscription loadSubscription = new EmptySubscription();
    public Subscription updateSubscription;

    public PoiDetailPresenter(PoiDetailView view, PoiRepository poiRepository,
            RelatedContentRepositoryImpl relatedContentRepository, TrackRepositoryImpl trackRepository,
            PoiCapabilities capabilities, ListSource source, String poiId, Converter textConverter) {
        this.view = view;
        this.poiRepository = poiRepository;
        this.relatedContentRepository = relatedContentRepository;
        this.trackRepository = trackRepository;
        this.capabilities = capabilities;
        this.source = source;
        this.poiId = poiId;
        this.textConverter = textConverter;
        SchedulerProvider schedulers = SchedulerProvider.getInstance();
        updateSubscription = ((PoiRepositoryImpl) poiRepository).findTexts(poiId)
                .subscribeOn(schedulers.io()).observeOn(schedulers.ui())
                .subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] texts) {
                        showTexts(texts);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        Log.e(TAG, "Can not read the POI " + PoiDetailPresenter.this.poiId, error);
                    }
                });
    }

    /**
     * The title and subject as plain text, the text with its markup; nothing for an unknown POI.
     */
    public void showTexts(String[] texts) {
        if (texts == null) {
            return;
        }
        PoiDetailActivity screen = (PoiDetailActivity) view;
        String title = texts[0] == null ? "" : textConverter.convert(texts[0]);
        screen.titleView.setText(title);
        screen.collapsedTitle.setText(title);
        screen.subtitleView.setText(texts[1] == null ? "" : textConverter.convert(texts[1]));
        screen.bodyView.setText(texts[2] == null ? "" : CommonUtils.htmlToSpanned(texts[2]));
    }
}
