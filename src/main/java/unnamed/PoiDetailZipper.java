package unnamed;

import java.util.List;

import rx.functions.Func3;

/**
 * A POI's detail from its places on the maps (a list, or FALSE where the screen's source reads
 * none), its related content and its tracks.
 */
public class PoiDetailZipper implements Func3<Object, RelatedContentZipper.Content, List<TrackRecord>, PoiDetailZipper.Detail> {

    public final PoiDetailPresenter presenter;

    public PoiDetailZipper(PoiDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Detail call(Object places, RelatedContentZipper.Content content, List<TrackRecord> tracks) {
        boolean onMap = places instanceof List && !((List<?>) places).isEmpty();
        return new Detail(onMap, content, tracks);
    }

    public static class Detail {

        public final boolean onMap;
        public final RelatedContentZipper.Content content;
        public final List<TrackRecord> tracks;

        public Detail(boolean onMap, RelatedContentZipper.Content content, List<TrackRecord> tracks) {
            this.onMap = onMap;
            this.content = content;
            this.tracks = tracks;
        }
    }
}
