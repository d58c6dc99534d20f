/*
 * Maps an AssetReference's MIME type to a ViewType, using prefixes for most families and exact
 * matches for the two zip types. A null reference or an unmatched type yields UNKNOWN.
 */
package unnamed;

public class MediaTypeConverter implements Converter
{
    @Override
    public Object convert(Object source)
    {
        ViewType media = ViewType.UNKNOWN;
        AssetReference res = (AssetReference) source;
        // mimeType must be non-null here, and matching is case-sensitive; for example, "image/png"
        // gives IMAGE but "Image/PNG" gives UNKNOWN.
        if (res != null) {
            String type = res.mimeType;
            if (type.startsWith("image/")) {
                media = ViewType.IMAGE;
            } else if (type.startsWith("audio/")) {
                media = ViewType.AUDIO;
            } else if (type.startsWith("video/")) {
                media = ViewType.VIDEO;
            } else if (type.startsWith("text/")) {
                media = ViewType.TEXT;
            } else if (type.startsWith("application/vnd.google-earth.kml")) {
                media = ViewType.KML;
            } else if (type.equals("application/zip") || type.equals("application/x-zip-compressed")) {
                media = ViewType.ZIP;
            }
        }

        return media;
    }
}
