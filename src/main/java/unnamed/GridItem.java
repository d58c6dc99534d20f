package unnamed;

/**
 * An item of a tile grid: what its cell shows.
 */
public class GridItem {

    public GridItemContent content;
}
