/*
 * Holds a fixed start and length, with mutable offsets added when read: start 5 with offsetStart 2
 * computes to 7.
 */
package unnamed;

public class Extent {

    public final int start;
    public final int length;
    public int offsetStart;
    public int offsetLength;

    public Extent(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public int computeEnd() {
        return offsetLength + length;
    }

    public int computeStart() {
        return offsetStart + start;
    }
}
