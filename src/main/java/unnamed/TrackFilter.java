package unnamed;

import rx.functions.Func1;

/**
 * Keeps the tracks that name a file; the player can't play the others.
 */
public class TrackFilter implements Func1<TrackRecord, Boolean> {

    public final TrackRepositoryImpl repository;

    public TrackFilter(TrackRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(TrackRecord track) {
        return track.uri != null && !track.uri.isEmpty();
    }
}
