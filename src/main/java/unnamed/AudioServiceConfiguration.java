package unnamed;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * The audio service's listener: hands each player event to every listener it was built with, in
 * order.
 */
public class AudioServiceConfiguration implements AudioPlayerListener {

    public final AudioPlayerListener[] listeners;

    public AudioServiceConfiguration(AudioPlayerListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onTrackPrepared(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackPrepared(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackCompleted(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackCompleted(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackStarted(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackStarted(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackError(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackError(audioPlayerService, trackData);
        }
    }

    @Override
    public void onPlayerReleased(AudioPlayerService audioPlayerService) {
        for (AudioPlayerListener listener : listeners) {
            listener.onPlayerReleased(audioPlayerService);
        }
    }
}
