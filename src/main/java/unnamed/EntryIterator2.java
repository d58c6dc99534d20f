/*
 * Iterator over map entries that returns each entry unchanged, except that an entry whose value is
 * a zzmp is wrapped in a LazyEntry first.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzmp;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator2<K> implements Iterator {

    public Iterator<Map.Entry<K, Object>> delegate;

    public EntryIterator2( Iterator<Map.Entry<K, Object>> delegate ){
        this.delegate = delegate;
    }

    public final boolean hasNext(){
        return this.delegate.hasNext();
    }

    public final Object next(){
        Map.Entry<K, Object> entry = this.delegate.next();
        if( entry.getValue() instanceof zzmp )
            return new LazyEntry<>(entry, null);
        else
            return entry;
    }

    /**
     * Removal goes to the delegate, which removes the entry from whatever the delegate iterates.
     */
    public final void remove(){
        this.delegate.remove();
    }
}
