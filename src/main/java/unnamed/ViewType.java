package unnamed;

/**
 * The kind of page a media pager shows for a {@link ViewSpec}.
 */
public enum ViewType {
    IMAGE, VIDEO, AUDIO, NOTE
}
