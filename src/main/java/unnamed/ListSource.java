package unnamed;

/**
 * Where a POI list or map takes its POIs from. The screens switch on the type's ordinal.
 */
public class ListSource {

    public enum Type {
        BOOKMARKS,
        SECTION,
        ALL
    }

    public final Type type;
    /**
     * The section's id; null for the other types.
     */
    public final String id;

    public ListSource(Type type, String id) {
        this.type = type;
        this.id = id;
    }
}
