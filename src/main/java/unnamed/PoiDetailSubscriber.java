package unnamed;

import android.util.Log;
import android.view.View;

import io.calvaza.app.activities.PoiDetailActivity;

import java.util.ArrayList;

import rx.SingleSubscriber;

/**
 * Shows a POI's loaded detail: its media in the pager, its tracks in the player, its related POIs
 * and links, and the map button when the POI has a place on a map. A failed load leaves the
 * screen with the POI's texts only.
 */
public class PoiDetailSubscriber extends SingleSubscriber<PoiDetailZipper.Detail> {

    public final PoiDetailPresenter presenter;

    public PoiDetailSubscriber(PoiDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PoiDetailZipper.Detail detail) {
        PoiDetailActivity screen = (PoiDetailActivity) presenter.view;
        RelatedContentZipper.Content content = detail.content;

        screen.mediaList = new ArrayList<>();
        for (ViewSpec media : content.media) {
            screen.mediaList.add(screen.detailConverter.convert(media));
        }
        screen.mediaPager.setMediaUrls(content.media);

        screen.bottomView.tracks.clear();
        for (TrackRecord track : detail.tracks) {
            screen.bottomView.tracks.add(screen.trackCache.convert(track));
        }
        screen.bottomView.setVisibility(detail.tracks.isEmpty() ? View.GONE : View.VISIBLE);
        screen.bottomView.refreshUi();

        screen.relatedPoisList.setItems(content.pois);
        screen.relatedPoisList.setVisibility(content.pois.isEmpty() ? View.GONE : View.VISIBLE);
        screen.externalLinksList.setItems(content.links);
        int links = content.links.isEmpty() ? View.GONE : View.VISIBLE;
        screen.externalLinksList.setVisibility(links);
        screen.externalLinksHeader.setVisibility(links);

        screen.mapButton.setVisibility(detail.onMap ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        Log.e(PoiDetailPresenter.TAG, "Can not load the detail of " + presenter.poiId, error);
    }
}
