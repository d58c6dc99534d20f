package unnamed;

/**
 * A panel's place on the tile grid, in grid cells: column, row, width and height.
 */
public class PanelGeometry {

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public PanelGeometry(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
