package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Keeps where the video was paused under its media id, so that loading it again resumes there; a
 * video played to its end starts over next time.
 */
public class ProgressListener extends PlayerEventAdapter {

    public final Controllable view;
    public final PositionStore positionStore;

    public ProgressListener(Controllable view, PositionStore positionStore) {
        this.view = view;
        this.positionStore = positionStore;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (view.mediaItem == null) {
            return;
        }
        if (playbackState == Player.STATE_ENDED) {
            ((PrefsPositionStore) positionStore).preferences.edit().remove(view.mediaItem.id).apply();
        } else if (!playWhenReady) {
            ((PrefsPositionStore) positionStore).preferences.edit()
                    .putLong(view.mediaItem.id, view.playback.getCurrentPosition()).apply();
        }
    }
}
