package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Keeps the screen on while the video plays or buffers to play.
 */
public class VideoStateListener extends PlayerEventAdapter {

    public final Controllable view;

    public VideoStateListener(Controllable view) {
        this.view = view;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        view.setKeepScreenOn(playWhenReady
                && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING));
    }
}
