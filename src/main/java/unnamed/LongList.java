package unnamed;

import java.util.Arrays;

/**
 * A {@code long[]} that supports addition.
 */
public final class LongList {

  public long[] values;
  public int size;

  public LongList() {
    this.values = new long[32];
  }

  /** Adds an element to the end. */
  public void add(long element) {
    if (size == values.length) {
      // Capacity starts at 32 and doubles when full, for example 32, then 64, then 128. It is
      // never zero, so doubling always grows it.
      values = Arrays.copyOf(this.values, size * 2);
    }
    values[size++] = element;
  }

  /** Returns the element at the specified position in the list. */
  public long get(int index) {
    // Only indexes below size are valid. Slots beyond size exist but hold no added element.
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(
          Strings.builder("Invalid index ", index, ", size is ").append(size).toString());
    }
    return values[index];
  }

}
