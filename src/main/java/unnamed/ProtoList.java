/*
 * List base class that can be frozen. The mutating methods inherited from AbstractList call
 * checkMutable first. Once zzig clears the flag, they throw UnsupportedOperationException. zzif
 * reports the flag. Subclasses supply storage through get, size and the abstract add, set and
 * remove by index, and they must call checkMutable themselves in those methods.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzml;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ProtoList<E> extends AbstractList<E> implements zzml<E> {
    /**
     * Starts true; zzig sets it false and nothing here sets it back.
     */
    private boolean mutable = true;

    @Override
    public boolean add(E e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public abstract void add(int index, E element);

    @Override
    public boolean addAll(Collection<? extends E> c) {
        checkMutable();
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        checkMutable();
        return super.addAll(index, c);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        // Lists without random access use AbstractList's iterator-based comparison; random-access
        // lists are compared index by index.
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }
        List list = (List) o;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Equality is called on this list's element, so a null element here throws
            // NullPointerException.
            if (!get(i).equals(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int size = size();
        // Uses the List hash formula h = 31*h + element hash, starting from 1; for example, [1, 2]
        // gives (31*1+1)*31+2 = 994. A null element throws NullPointerException.
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public abstract E remove(int index);

    @Override
    public boolean remove(Object o) {
        checkMutable();
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        checkMutable();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        checkMutable();
        return super.retainAll(c);
    }

    @Override
    public abstract E set(int index, E element);

    @Override
    public boolean zzif() {
        return this.mutable;
    }

    @Override
    public final void zzig() {
        this.mutable = false;
    }

    /**
     * Public so that subclasses can guard their own index-based add, set and remove.
     */
    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
