package unnamed;

/**
 * How often a separator character is repeated between joined texts.
 */
public class StringRepeater {

    public static int defaultCount = 16;
}
