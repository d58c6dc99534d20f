package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A player view whose content goes through loadContent, with the frame that keeps the video's
 * aspect ratio and the controller that reports the video's size.
 */
public class PlayerFrameView extends Controllable {

    public final PlayerView playerView = (PlayerView) container.getChildAt(0);
    public final AspectRatioFrameLayout aspectRatioFrame
            = playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_content_frame);
    public final PlaybackController controller = new PlaybackController(playerView);

    public PlayerFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playback.player.addListener(controller);
    }

    @Override
    public boolean load(MediaItem mediaItem) {
        return loadContent(new PlayerContent(mediaItem));
    }

    public boolean loadContent(PlayerContent contentItem) {
        return super.load(contentItem.mediaItem);
    }
}
