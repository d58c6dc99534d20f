/*
 * Turns player state changes into the visibility of two buttons, so at most one of them shows; a
 * null button is skipped.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.Player;

/**
 * Shows the pause button while the video plays and the play button otherwise; either may be absent.
 */
public class PlayPauseController extends PlayerEventAdapter {

    public final Controllable view;
    public final View playButton;
    public final View pauseButton;

    public PlayPauseController(Controllable view, View playButton, View pauseButton) {
        this.view = view;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
    }

    /**
     * This override does not call super, so PlayerEventAdapter's onStateChanged is not forwarded
     * here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering with playWhenReady counts as playing, while the end of the media does not; for
        // example, true with STATE_ENDED shows play again.
        boolean playing = playWhenReady && playbackState != Player.STATE_ENDED;
        if (playButton != null) {
            playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
    }
}
