package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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
        return mediaItem != null;
    }

    public abstract void play();

    public abstract void pause();
}
