/*
 * A composite AudioPlayerListener. Each of its five callbacks loops over the same array and
 * forwards its arguments untouched, so a callback added to the interface needs one more such loop
 * here.
 */
package unnamed;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * The audio service's listener: hands each player event to every listener it was built with, in
 * order.
 */
public class AudioServiceConfiguration implements AudioPlayerListener {

    /**
     * Varargs hold the caller's array itself when one is passed, so later changes to it show here.
     * With no arguments the array is empty and every event is dropped.
     */
    public final AudioPlayerListener[] listeners;

    public AudioServiceConfiguration(AudioPlayerListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onTrackPaused(AudioPlayerService audioPlayerService, TrackData trackData) {
        // A listener that throws ends the loop, so the listeners after it miss that event.
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackPaused(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackResumed(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackResumed(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackLoaded(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackLoaded(audioPlayerService, trackData);
        }
    }

    @Override
    public void onTrackStopped(AudioPlayerService audioPlayerService, TrackData trackData) {
        for (AudioPlayerListener listener : listeners) {
            listener.onTrackStopped(audioPlayerService, trackData);
        }
    }

    @Override
    public void onPlayerReleased(AudioPlayerService audioPlayerService) {
        for (AudioPlayerListener listener : listeners) {
            listener.onPlayerReleased(audioPlayerService);
        }
    }
}
