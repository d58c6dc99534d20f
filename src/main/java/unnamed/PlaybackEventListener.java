package unnamed;

import android.content.Intent;

import io.calvaza.android.player.audio.AudioPlayerService;
import io.calvaza.android.player.audio.model.TrackData;

/**
 * Broadcasts the audio service's events to the player views (AudioPlayerView listens to these
 * three actions, for its own service class). Each event comes before the player changes, so the
 * broadcast carries the state that follows.
 */
public class PlaybackEventListener implements AudioPlayerListener {

    /**
     * Called on pause.
     */
    @Override
    public void onTrackPaused(AudioPlayerService audioPlayerService, TrackData trackData) {
        audioPlayerService.sendBroadcast(CommonUtils.playerStateIntent(audioPlayerService.getClass(), trackData, false));
    }

    /**
     * Called on resume.
     */
    @Override
    public void onTrackResumed(AudioPlayerService audioPlayerService, TrackData trackData) {
        audioPlayerService.sendBroadcast(CommonUtils.playerStateIntent(audioPlayerService.getClass(), trackData, true));
    }

    /**
     * Called once a newly loaded track is prepared.
     */
    @Override
    public void onTrackLoaded(AudioPlayerService audioPlayerService, TrackData trackData) {
        audioPlayerService.sendBroadcast(playerIntent("io.calvaza.android.player.ACTION_AUDIO_PLAYER_TRACK_CHANGE",
                audioPlayerService, trackData));
    }

    /**
     * Called on stop.
     */
    @Override
    public void onTrackStopped(AudioPlayerService audioPlayerService, TrackData trackData) {
        audioPlayerService.sendBroadcast(playerIntent("io.calvaza.android.player.ACTION_AUDIO_PLAYER_STOP",
                audioPlayerService, trackData));
    }

    @Override
    public void onPlayerReleased(AudioPlayerService audioPlayerService) {
    }

    public static Intent playerIntent(String action, AudioPlayerService audioPlayerService, TrackData trackData) {
        return new Intent(action)
                .putExtra("io.calvaza.android.player.EXTRA_PLAYER_CLASS", audioPlayerService.getClass().getName())
                .putExtra("io.calvaza.android.player.EXTRA_TRACK_DATA", trackData);
    }
}
