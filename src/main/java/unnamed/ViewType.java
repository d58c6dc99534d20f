package unnamed;

/**
 * The kind of page a media pager shows for a {@link ViewSpec}.
 */
public enum ViewType {
    IMAGE, VIDEO, AUDIO, NOTE,
    // For MediaTypeConverter: the other kinds of an asset's MIME type.
    TEXT, KML, ZIP, UNKNOWN
}
