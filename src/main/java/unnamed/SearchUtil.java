package unnamed;

import com.google.android.exoplayer2.util.Util;

/**
 * Searches in sorted arrays.
 */
public final class SearchUtil {

    /**
     * Index of the largest element below value (or equal, if inclusive); see ExoPlayer's Util.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, inclusive, stayInBounds);
    }
}
