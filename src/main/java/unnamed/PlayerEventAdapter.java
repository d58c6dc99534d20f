package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * A player listener whose subclasses take only the events they need; state changes also arrive as
 * onStateChanged.
 */
public abstract class PlayerEventAdapter implements Player.EventListener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        onStateChanged(playWhenReady, playbackState);
    }

    public void onStateChanged(boolean playWhenReady, int state) {
    }
}
