package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the visitor that the entrance of an exhibition is near.
 */
public class NearbyExhibitionDialog {

    public final AlertDialog dialog;

    public NearbyExhibitionDialog(Activity activity, LinkItem item) {
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(item.title)
                .setMessage(item.description)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
