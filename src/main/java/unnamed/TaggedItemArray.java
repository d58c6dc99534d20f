package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Arrays;

/**
 * Pairs a value with an array of TrackSelections. Equality and hash depend only on the array's
 * elements, so instances with different values can compare equal. The hash is computed lazily and
 * then cached.
 */
public final class TaggedItemArray<T> {

    public int cachedHash;
    public final T value;
    public final TrackSelection[] elements;
    public final int count;

    public TaggedItemArray(T value, TrackSelection... elements) {
        this.value = value;
        this.elements = elements;
        count = elements.length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TaggedItemArray.class != o.getClass()) return false;
        TaggedItemArray that = (TaggedItemArray) o;
        return Arrays.equals(elements, that.elements);
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            // A cachedHash of 0 means not yet computed, so a hash that really is 0 is recomputed
            // on every call.
            cachedHash = 17 * 31 + Arrays.hashCode(elements);
        }
        return cachedHash;
    }
}
