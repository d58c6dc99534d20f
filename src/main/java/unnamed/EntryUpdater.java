package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class EntryUpdater implements CollectionListener
{
    public final CollectionRepository source;
    public final RemoteSource store;

    public EntryUpdater(CollectionRepository source, RemoteSource store)
    {
        this.source = source;
        this.store = store;
    }

    @Override
    public void onItemsChanged(List<Item> items)
    {
        // Blocks the calling thread until the repository emits its list.
        List<CachedFile> cacheItems = this.source.loadItems().toBlocking().value();

        for (Item item : items)
        {
            // A null entry in the list stops processing with a NullPointerException.
            Objects.requireNonNull(item);
            String cacheId = this.store.getCollectionId(item.id);

            // A remote collection without a tag and without a local one is paired with the first
            // local collection, when that has no remote one yet.
            if (Strings.isEmpty(item.tag) && cacheId == null)
            {
                Iterator<CachedFile> iterator = cacheItems.iterator();
                if (iterator.hasNext())
                {
                    String path = iterator.next().id;
                    ApiIdRepository ids = (ApiIdRepository) this.store;
                    if (ids.getApiIdByCollectionId(path) == null) ids.setApiId(path, item.id);
                }
            }
        }

    }
}
