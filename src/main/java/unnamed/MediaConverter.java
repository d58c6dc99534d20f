package unnamed;

/**
 * A page of the detail's media pager as the media screen's media, its title as its caption, for the
 * POI of a tour (tourId may be null).
 */
public class MediaConverter implements Converter<ViewSpec, MediaData> {

    public final String tourId;
    public final String poiId;

    public MediaConverter(String tourId, String poiId) {
        this.tourId = tourId;
        this.poiId = poiId;
    }

    @Override
    public MediaData convert(ViewSpec spec) {
        return new MediaData(spec.id, spec.url, spec.title, spec.title);
    }
}
