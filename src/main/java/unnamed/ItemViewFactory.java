package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one item of a link group.
 */
public interface ItemViewFactory<E> {

    View createView(Context context, E item);
}
