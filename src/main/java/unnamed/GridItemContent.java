package unnamed;

/**
 * What a grid cell shows: a title over an image on a colour, over columns x rows cells.
 */
public class GridItemContent {

    public String title;
    public String imageUrl;
    public Integer backgroundColor;
    public int columns = 2;
    public int rows = 2;
}
