package unnamed;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * Listen for track and player events
 */

public interface AudioPlayerListener {

    /**
     * Tells when a track is paused.
     * @param trackData TrackData which is paused
     */
    void onTrackPaused(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when a paused track plays again.
     * @param trackData TrackData which plays again
     */
    void onTrackResumed(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when a newly loaded track is ready to be played.
     * @param trackData TrackData which is loaded
     */
    void onTrackLoaded(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when a track stops, or could not be loaded.
     * @param trackData TrackData which stops
     */
    void onTrackStopped(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when the AudioPlayerService did release the media player.
     */
    void onPlayerReleased(AudioPlayerService audioPlayerService);

}
