package unnamed;

/**
 * One collection of the continuum_collections table, by its id (CollectionItemsQuery).
 */
public class CollectionRecord {

    public final String collectionId;

    public CollectionRecord(String collectionId) {
        this.collectionId = collectionId;
    }
}
