package unnamed;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * Listen for track and player events
 */

public interface AudioPlayerListener {

    /**
     * Tells when a track is ready to be played.
     * @param trackData TrackData which is prepared to be played
     */
    void onTrackPrepared(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when a track has finished playing.
     * @param trackData TrackData which has finished playing
     */
    void onTrackCompleted(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when a track is playing.
     * @param trackData TrackData which is playing
     */
    void onTrackStarted(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when an error occurred when playing a track.
     * @param trackData TrackData which is in error
     */
    void onTrackError(AudioPlayerService audioPlayerService, TrackData trackData);

    /**
     * Tells when the AudioPlayerService did release the media player.
     */
    void onPlayerReleased(AudioPlayerService audioPlayerService);

}
