package unnamed;

/**
 * The same placing across a fixed number of rows, growing to the right.
 */
public class VerticalCellLayout extends HorizontalCellLayout {

    public VerticalCellLayout(int cells) {
        super(cells);
    }

    @Override
    public int across(GridItemContent content) {
        return content.rows;
    }

    @Override
    public int along(GridItemContent content) {
        return content.columns;
    }

    @Override
    public Extent place(int height, int width, int across, int along) {
        Extent extent = new Extent(width, height);
        extent.offsetStart = along;
        extent.offsetLength = across;
        return extent;
    }
}
