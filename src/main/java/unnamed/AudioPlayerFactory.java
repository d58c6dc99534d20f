package unnamed;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * The player slot of the audio service's configuration. AudioPlayerService builds and sets up its
 * own MediaPlayer, so no player event needs anything from here.
 */
public class AudioPlayerFactory implements AudioPlayerListener {

    @Override
    public void onTrackPaused(AudioPlayerService audioPlayerService, TrackData trackData) {
    }

    @Override
    public void onTrackResumed(AudioPlayerService audioPlayerService, TrackData trackData) {
    }

    @Override
    public void onTrackLoaded(AudioPlayerService audioPlayerService, TrackData trackData) {
    }

    @Override
    public void onTrackStopped(AudioPlayerService audioPlayerService, TrackData trackData) {
    }

    @Override
    public void onPlayerReleased(AudioPlayerService audioPlayerService) {
    }
}
