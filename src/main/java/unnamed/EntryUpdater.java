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
            // The lookup is repeated for each item, always with the same empty-string argument.
            String cacheId = this.store.getCollectionId("");

            if (Strings2.isEmpty((CharSequence) null) && cacheId == null)
            {
                Iterator<CachedFile> iterator = cacheItems.iterator();
                if (iterator.hasNext())
                {
                    String path = iterator.next().path;
                    // throws a NullPointerException
                    throw null;
                }
            }
        }

    }
}
