/*
 * Maps a track to a one-item Observable holding a copy whose uri is the asset URL built from the
 * track's file key. The id, title, artist and album are kept.
 */
package unnamed;

import java.util.Collections;

import rx.Observable;
import rx.functions.Func1;

/**
 * A track with its file's key turned into the address the player opens.
 */
public class TrackLoader implements Func1<TrackRecord, Observable<TrackRecord>> {

    public final TrackRepositoryImpl repository;

    public TrackLoader(TrackRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Observable<TrackRecord> call(TrackRecord track) {
        // A temporary AssetReference with no tags carries the id, the key (the track's uri) and
        // the title to assetUrl.
        String url = ContentRepositories.assetUrl(new AssetReference(track.id, track.uri, track.title,
                Collections.<String>emptyList()));
        return Observable.just(new TrackRecord(track.id, url, track.title, track.artist, track.album));
    }
}
