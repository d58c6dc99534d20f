/*
 * Turns a click on an adapter row into a call on the builder's m listener with the clicked
 * position, then calls dismiss on the controller's b unless the builder's n is true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertController;

public class AlertDialogItemClickListener implements AdapterView.OnItemClickListener
{
    public final AlertController.b builder;
    public final AlertController alertController;

    public AlertDialogItemClickListener(AlertController.b builder, AlertController alertController)
    {
        this.builder = builder;
        this.alertController = alertController;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        builder.m.onClick(alertController.b, i);
        // When n is true, b is left as it is after the click; when false, every click both reports
        // the position and dismisses.
        if (!builder.n)
        {
            alertController.b.dismiss();
        }
    }
}
