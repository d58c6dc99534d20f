/*
 * Growable list of primitive floats implementing zzcn. It is backed by an array whose first size
 * slots hold the elements, and capacity is grown only on insert, bulk add or zzi. Every mutator
 * calls zzw() before changing anything, and each successful structural change increments modCount.
 * Bulk add copies arrays directly when the other collection is also a PackedFloatList; otherwise
 * the base class handles it.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzci;
import com.google.android.gms.internal.clearcut.zzcn;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class PackedFloatList extends MutableListBase implements zzcn,
        RandomAccess {

    public float[] elements;

    public int size;

    static {
        // Class initialization creates one empty list and calls zzv on it; that instance is not
        // stored.
        new PackedFloatList().zzv();
    }

    public PackedFloatList() {
        // Starts with room for 10 floats.
        this(new float[10], 0);
    }

    @Override
    public final zzcn zzi(int i) {
        // Copies into a new array of length i, so i below size throws IllegalArgumentException.
        // The original list is left untouched.
        if (i >= this.size) {
            return new PackedFloatList(Arrays.copyOf(this.elements, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    public PackedFloatList(float[] arr, int size) {
        elements = arr;
        this.size = size;
    }

    /**
     * @see List#set(int, Object)
     */
    @Override
    public final Object set(int index, Object element) {
        // Unboxing throws NullPointerException on null or ClassCastException on a non-Float,
        // before zzw or the index check runs.
        float floatValue = (Float) element;
        int i = index;
        zzw();
        checkIndex(i);
        float f = this.elements[i];
        float[] fArr = this.elements;
        float f2 = floatValue;
        fArr[i] = f2;
        // Returns the replaced value; modCount is not changed because the size stays the same.
        return Float.valueOf(f);
    }

    /**
     * @see List#add(int, Object)
     */
    @Override
    public final void add(int index, Object element) {
        insertAt(index, (Float) element);
    }

    @Override
    public final boolean addAll(Collection<? extends Float> collection) {
        zzw();
        zzci.checkNotNull(collection);
        // Other collections take the base class's element-by-element path.
        if (!(collection instanceof PackedFloatList)) {
            return super.addAll(collection);
        }
        PackedFloatList other = (PackedFloatList) collection;
        if (other.size == 0) {
            return false;
        }
        // Written as a subtraction so the check itself cannot overflow. For example, sizes 10 and
        // 5 give 15, and the array is resized to exactly 15 only when it is shorter.
        if (Integer.MAX_VALUE - this.size >= other.size) {
            int overflow = this.size + other.size;
            if (overflow > this.elements.length) {
                this.elements = Arrays.copyOf(this.elements, overflow);
            }
            System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
            this.size = overflow;
            this.modCount++;
            return true;
        }
        // A combined size above Integer.MAX_VALUE is reported as OutOfMemoryError.
        throw new OutOfMemoryError();
    }

    public final void insertAt(int index, float element) {
        int i = index;
        float f = element;
        zzw();
        if (i >= 0) {
            // An index equal to size appends at the end.
            if (i <= this.size) {
                // With spare capacity, the tail shifts right by one slot in place.
                if (this.size < this.elements.length) {
                    System.arraycopy(this.elements, i, this.elements, i + 1, this.size - i);
                } else {
                    // A full array grows to size * 3 / 2 + 1, for example 10 to 16. The head and
                    // the shifted tail are copied separately so slot i is left free.
                    float[] bigger = new float[(((this.size * 3) / 2) + 1)];
                    System.arraycopy(this.elements, 0, bigger, 0, i);
                    System.arraycopy(this.elements, i, bigger, i + 1, this.size - i);
                    this.elements = bigger;
                }
                this.elements[i] = f;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    /**
     * For example, index 7 on 3 elements gives "Index:7, Size:3".
     */
    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PackedFloatList)) {
            // Lists of other types use the base class comparison.
            return super.equals(o);
        }
        PackedFloatList other = (PackedFloatList) o;
        if (this.size != other.size) {
            return false;
        }
        float[] arr = other.elements;
        for (int i = 0; i < this.size; i++) {
            if (this.elements[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Same 31-based fold as List.hashCode, applied to each float's bit pattern. For
            // example, [1.0f] gives 31 + 1065353216 = 1065353247.
            result = (result * 31) + Float.floatToIntBits(this.elements[i]);
        }
        return result;
    }

    /**
     * @see List#get(int)
     */
    @Override
    public final Object get(int index) {
        checkIndex(index);
        return Float.valueOf(this.elements[index]);
    }

    /**
     * @see List#remove(int)
     */
    @Override
    public final Object remove(int index) {
        zzw();
        checkIndex(index);
        float[] fArr = this.elements;
        float value = fArr[index];
        // Removing the last element needs no shift.
        if (index < this.size - 1) {
            System.arraycopy(fArr, index + 1, fArr, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(value);
    }

    @Override
    public final boolean remove(Object o) {
        zzw();
        int i = 0;
        while (true) {
            if (i >= this.size) {
                return false;
            }
            // Boxes each element and tests it with o.equals, so only an equal Float matches and
            // only the first match is removed. A null o throws NullPointerException once the list
            // is non-empty.
            if (o.equals(this.elements[i])) {
                System.arraycopy(this.elements, i + 1, this.elements, i, (this.size - i) - 1);
                this.size--;
                this.modCount++;
                return true;
            }
            i++;
        }
    }

    @Override
    public final void removeRange(int i, int i2) {
        zzw();
        // For example, removing 1 to 3 from 5 elements copies elements 3 and 4 down to slots 1 and
        // 2, leaving size 3.
        if (i2 >= i) {
            System.arraycopy(this.elements, i2, this.elements, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final int size() {
        return this.size;
    }

}
