package unnamed;

/**
 * What a PlayerFrameView loads: its media item.
 */
public class PlayerContent {

    public final MediaItem mediaItem;

    public PlayerContent(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
