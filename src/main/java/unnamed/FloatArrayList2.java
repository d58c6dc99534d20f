/*
 * Growable list of primitive floats held in an array with a separate size count; only the first
 * size slots are live. Incoming Objects are unboxed as Float and returned values are autoboxed.
 * Each mutating method calls zztx before touching the array. Changes that alter the size increment
 * modCount, while set leaves it alone. zzak returns an independent copy with a caller-chosen
 * capacity.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzvo;
import com.google.android.gms.internal.measurement.zzvs;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList2 extends AbstractProtoList implements zzvs, ProtoList, RandomAccess {

    static {
        // Runs once when the class is initialised, on a throwaway instance whose result is
        // discarded.
        new FloatArrayList2().zzsm();
    }

    /**
     * Capacity may exceed size. Slots from index size onward hold leftover values that get, equals
     * and hashCode never read.
     */
    public float[] array;
    public int size;

    public FloatArrayList2() {
        super();
        this.array = new float[10];
        this.size = 0;
    }

    /**
     * Adopts the given array without copying, so writes through either reference are visible to
     * the other; size must not exceed array.length.
     */
    public FloatArrayList2(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final void add(int index, Object o) {
        // The Float cast runs first, so a null or non-Float argument throws NullPointerException
        // or ClassCastException before anything changes.
        insertAt(index, ((Float) o).floatValue());
    }

    @Override
    public final boolean addAll(Collection collection) {
        zztx();
        zzvo.checkNotNull(collection);
        // Only another FloatArrayList2 gets the bulk array copy below; any other collection uses
        // the inherited addAll.
        if (!(collection instanceof FloatArrayList2)) {
            return super.addAll(collection);
        }
        FloatArrayList2 list = (FloatArrayList2) collection;
        int oldSize = size;
        int newSize = list.size;
        if (newSize == 0) {
            return false;
        }
        // Guards against int overflow in oldSize + newSize. For example, with oldSize 2147483000
        // and newSize 1000 the sum would wrap negative, so an error is thrown instead.
        if (Integer.MAX_VALUE - oldSize < newSize) {
            throw new OutOfMemoryError();
        }
        int minCapacity = oldSize + newSize;
        float[] array = this.array;
        // Grows to exactly the combined size, leaving no spare room.
        if (minCapacity > array.length) {
            array = Arrays.copyOf(array, minCapacity);
            this.array = array;
        }
        System.arraycopy(list.array, 0, array, size, list.size);
        size = minCapacity;
        modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        int size = this.size;
        return new StringBuilder(35).append("Index:").append(index).append(", Size:").append(size).toString();
    }

    public final void insertAt(int index, float value) {
        zztx();
        // index == size is allowed and appends; any index outside 0..size throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        float[] array = this.array;
        // With spare capacity, the tail shifts right by one in place. Otherwise a larger array is
        // allocated and both halves are copied around the gap at index.
        if (size < array.length) {
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            float[] newArray = new float[StringUtils.mulDivAdd(size, 3, 2, 1)];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(this.array, index, newArray, index + 1, size - index);
            this.array = newArray;
        }
        this.array[index] = value;
        size++;
        modCount++;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any other kind of object falls back to the inherited comparison.
        if (!(object instanceof FloatArrayList2)) {
            return super.equals(object);
        }
        FloatArrayList2 list = (FloatArrayList2) object;
        if (size != list.size) {
            return false;
        }
        float[] array = list.array;
        for (int i = 0; i < size; i++) {
            // Compares the first size slots with primitive !=; capacity beyond size is ignored.
            if (this.array[i] != array[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            // Uses the List hashCode formula with floatToIntBits per element. For [1.0f] the
            // result is 1 * 31 + 1065353216 = 1065353247.
            result = (result * 31) + Float.floatToIntBits(array[i]);
        }
        return result;
    }

    @Override
    public final boolean remove(Object o) {
        zztx();
        for (int i = 0; i < size; i++) {
            // Calls o.equals on the autoboxed element, so a Double 1.0 never matches a stored
            // 1.0f, and a null argument throws NullPointerException on a non-empty list. Only the
            // first match is removed.
            if (o.equals(array[i])) {
                float[] array = this.array;
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zztx();
        // Shifts the tail down over the removed span. For example, with size 5, removeRange(1, 3)
        // moves elements 3 and 4 into slots 1 and 2, leaving size 3.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] array = this.array;
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= toIndex - fromIndex;
        modCount++;
    }

    @Override
    public final Object set(int index, Object o) {
        // Unboxing happens before zztx and the index check. set does not bump modCount, because
        // the size stays the same.
        float floatValue = (Float) o;
        zztx();
        checkIndex(index);
        float[] array = this.array;
        float oldValue = array[index];
        array[index] = floatValue;
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final zzvs zzak(int minCapacity) {
        // Builds a new list whose array has length minCapacity and holds a copy of the live
        // elements. A capacity smaller than size is rejected.
        if (minCapacity < size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList2(Arrays.copyOf(array, minCapacity), size);
    }

    @Override
    public final Object remove(int index) {
        zztx();
        checkIndex(index);
        float[] array = this.array;
        float value = array[index];
        // Removing the last element needs no shift; decrementing size alone drops it.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }
}
