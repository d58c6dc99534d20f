/*
 * A plain holder of public mutable fields with no methods and no initializers, so arrays start
 * null and counters zero until callers fill them.
 */
package unnamed;

public class ParseState {
    public Slot[] entries;
    public int entryCount;
    public char[] buffer;
    public int[] offsets;
    public int length;
    public String text;
    public String name;
    public Branch[] children;
    public int childCount;
    public Source source;
    public int depth;
    public Branch[] leftChildren;
    public Branch[] rightChildren;
    public int[] hashes;
    public int used;
    public int capacity;
    public int mask;
    public Object[] keys;
    public int modCount;
    public Object[] values;
}
