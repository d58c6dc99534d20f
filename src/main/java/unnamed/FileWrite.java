package unnamed;

/**
 * A collection to insert (InsertCollectionQuery): the store gives its id and time, params its texts.
 */
public class FileWrite {

    public final CollectionItemRepository store;
    public final Item params;

    public FileWrite(CollectionItemRepository store, Item params) {
        this.store = store;
        this.params = params;
    }
}
