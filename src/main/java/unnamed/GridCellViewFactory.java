package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of a grid cell; the grid binds it to its item.
 */
public class GridCellViewFactory implements Converter<GridItemContent, View> {

    public final Context context;

    public GridCellViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public View convert(GridItemContent content) {
        return new GridItemView(context);
    }
}
