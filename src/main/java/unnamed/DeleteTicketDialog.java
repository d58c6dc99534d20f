/*
 * Builds a confirmation dialog that shows the ticket's name, where Cancel only closes it and OK
 * forwards to the caller's listener; call show() after construction to display it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a stored ticket is deleted; OK runs the given listener.
 */
public class DeleteTicketDialog {

    public final AlertDialog dialog;

    public DeleteTicketDialog(Context context, TicketInfo ticket, final View.OnClickListener onDelete) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(ticket.getName())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener receives the dialog's own button for the pressed index, so
                        // its View is the OK button and not null; dialog is already assigned
                        // before any click can arrive.
                        onDelete.onClick(dialog.getButton(which));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
