/*
 * A click listener whose onClick does nothing.
 */
package unnamed;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
