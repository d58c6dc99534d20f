package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Places the items in rows of cells across a fixed number of columns, in order: an item that does
 * not fit the rest of a row starts the next one below the row's tallest item. Each Extent is the
 * item's columns (start) and rows (length), at column offsetStart and row offsetLength.
 */
public class HorizontalCellLayout implements Converter<List<GridItem>, List<Extent>> {

    public final int cells;

    public HorizontalCellLayout(int cells) {
        this.cells = cells;
    }

    @Override
    public List<Extent> convert(List<GridItem> items) {
        List<Extent> extents = new ArrayList<>();
        int across = 0, along = 0, lineDepth = 0;
        for (GridItem item : items) {
            int width = Math.min(cells, across(item.content));
            int depth = along(item.content);
            if (across + width > cells) {
                along += lineDepth;
                across = 0;
                lineDepth = 0;
            }
            extents.add(place(width, depth, across, along));
            across += width;
            lineDepth = Math.max(lineDepth, depth);
        }
        return extents;
    }

    public int across(GridItemContent content) {
        return content.columns;
    }

    public int along(GridItemContent content) {
        return content.rows;
    }

    public Extent place(int width, int depth, int across, int along) {
        Extent extent = new Extent(width, depth);
        extent.offsetStart = across;
        extent.offsetLength = along;
        return extent;
    }
}
