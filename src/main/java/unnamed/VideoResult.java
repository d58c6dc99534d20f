package unnamed;

/**
 * A video found for a viewer: media tells where its file is (url).
 */
public class VideoResult {

    public final ViewSpec media;

    public VideoResult(ViewSpec media) {
        this.media = media;
    }
}
