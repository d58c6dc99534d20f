package unnamed;

/**
 * Takes the offset that an animation computes on each frame.
 */
public interface OffsetTarget {
    void setOffset(float offset);
}
