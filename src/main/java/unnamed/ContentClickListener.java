package unnamed;

import android.view.View;

/**
 * Takes the clicks on a page's frame while the side menu can open, so that they do not reach the
 * views below it.
 */
public class ContentClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
