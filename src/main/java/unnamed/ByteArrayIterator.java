/*
 * Walks a zzba one byte at a time, reading by index from zero up to a count taken once at
 * construction.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzav;
import com.google.android.gms.internal.play_billing.zzba;

import java.util.NoSuchElementException;

public final class ByteArrayIterator implements zzav {
    public final zzba source;
    public int position;
    /**
     * Read from source.zzd() in the constructor, so hasNext does not see a count change in the
     * source after that point.
     */
    public final int size;

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final byte zza() {
        // The bounds check runs before the increment, so an exhausted iterator throws
        // NoSuchElementException and position does not move.
        int i = position;
        if (i >= size) {
            throw new NoSuchElementException();
        }
        position = i + 1;
        return source.zzb(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public ByteArrayIterator(zzba source) {
        this.source = source;
        position = 0;
        size = source.zzd();
    }
}
