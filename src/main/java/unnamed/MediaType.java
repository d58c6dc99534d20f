package unnamed;

/**
 * The kind of player a media seek bar belongs to, with the config keys of its look.
 */
public enum MediaType {
    AUDIO("template.mobile2.audio.seekbar.thumb.image", "template.mobile2.audio.seekbar.progress.color",
            "template.mobile2.audio.seekbar.track.color"),
    VIDEO("template.mobile2.video.seekbar.thumb.image", "template.mobile2.video.seekbar.progress.color",
            "template.mobile2.video.seekbar.track.color");

    public final String thumbKey;
    public final String progressColorKey;
    public final String trackColorKey;

    MediaType(String thumbKey, String progressColorKey, String trackColorKey) {
        this.thumbKey = thumbKey;
        this.progressColorKey = progressColorKey;
        this.trackColorKey = trackColorKey;
    }
}
