package unnamed;

import java.util.List;

/**
 * One asset of the content: key names its file, tags its uses (such as "map").
 */
public class AssetReference {

    public final String id;
    public final String key;
    public final String name;
    public final List<String> tags;

    public AssetReference(String id, String key, String name, List<String> tags) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.tags = tags;
    }

    // For MediaTypeConverter: the asset's MIME type (its mime_type column).
    public String mimeType;

    // For ItemToObservableMapper: the asset's scale, and its other metrics by name.
    public EventInfo scale;
    public List<EventInfo> infos = new java.util.ArrayList<>();
}
