package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The playback side of a PlayerFrameView: tells its one listener of the video's size, and its
 * timer shows the player's controls for a while.
 */
public class PlaybackController implements Player.Listener {

    public Listener listener;
    public final Timer timer;

    public PlaybackController(PlayerView playerView) {
        timer = new Timer(playerView);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (listener != null) {
            listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
        }
    }

    public interface Listener {
        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    /**
     * Shows the controls, which hide again once the time given to start has passed.
     */
    public static class Timer {

        public final PlayerView playerView;

        public Timer(PlayerView playerView) {
            this.playerView = playerView;
        }

        public void start(long timeoutMs) {
            playerView.setUseController(true);
            playerView.setControllerShowTimeoutMs((int) timeoutMs);
            playerView.showController();
        }
    }
}
