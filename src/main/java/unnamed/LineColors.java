package unnamed;

/**
 * The colour of each buffered point, and where the next one goes.
 */
public class LineColors {

    public int[] values;
    public int index;
}
