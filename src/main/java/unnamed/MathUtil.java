package unnamed;

/**
 * Small arithmetic helpers.
 */
public final class MathUtil {

    /**
     * Moves from base by fraction of the distance from start to end.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return base + fraction * (end - start);
    }
}
