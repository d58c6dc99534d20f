package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A view that plays one media item, which its screen loads, plays and pauses.
 */
public abstract class Controllable extends FrameLayout {

    public MediaItem mediaItem;

    public Controllable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the item to play; false when there is none.
     */
    public boolean load(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        // The player prepares the item's file (asset:///, file:// or a path).
        if (mediaItem != null) {
            playback.player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(mediaItem.uri)));
            playback.player.prepare();
        }
        return mediaItem != null;
    }

    // Played by the view's own player (below) unless a subclass plays otherwise.
    public void play() {
        playback.player.setPlayWhenReady(true);
    }

    public void pause() {
        playback.player.setPlayWhenReady(false);
    }

    // The player: ExoPlayer's view shows the video in a container that the subclasses
    // lay their controls over.
    public final Playback playback = new Playback(getContext());
    public final FrameLayout container = new FrameLayout(getContext());

    {
        PlayerView playerView = new PlayerView(getContext());
        playerView.setUseController(false);
        playerView.setPlayer(playback.player);
        container.addView(playerView);
        addView(container);
    }

    /**
     * True once the player can play from its position at once.
     */
    public boolean isReady() {
        return playback.player.getPlaybackState() == Player.STATE_READY;
    }

    public static class Playback {

        public final SimpleExoPlayer player;

        public Playback(Context context) {
            player = new SimpleExoPlayer.Builder(context).build();
        }

        /**
         * In milliseconds; C.TIME_UNSET while unknown.
         */
        public long getDuration() {
            return player.getDuration();
        }

        public long getCurrentPosition() {
            return player.getCurrentPosition();
        }
    }

    // For the pager's video factories: load, play and pause under their names.
    public boolean setMediaItem(MediaItem mediaItem) {
        return load(mediaItem);
    }

    public boolean setMedia(MediaItem mediaItem) {
        return load(mediaItem);
    }

    public void start() {
        play();
    }

    public void stop() {
        pause();
    }
}
