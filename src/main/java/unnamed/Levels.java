package unnamed;

/**
 * How many levels a tiled image can have.
 */
public final class Levels {

    public static final int count = 30;
}
