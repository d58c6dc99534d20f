package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Ein Dialog, der manuell weggeklickt werden kann.
 */
public class DismissibleDialog extends BaseAlertDialog {

  /**
   * Erstellt einen neuen Dialog mit Button zum Schließen.
   *
   * @param context Der Kontext in dem der Dialog angezeigt wird.
   * @param listener Ein Listener, der beim Schließen des Dialogs aufgerufen wird.
   */
  public DismissibleDialog(final Context context, final DialogInterface.OnDismissListener listener) {
    super(context, 0);
    final View view = LayoutInflater.from(context).inflate(R.layout.dialog_zumgucken, null);
    // The layout must contain android.R.id.button1; otherwise findViewById returns null and the
    // next line throws.
    final View button = view.findViewById(android.R.id.button1);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DismissibleDialog.this.dismiss();
      }
    });
    setOnDismissListener(listener);
    // Eigene View ohne Layout-Ressource und ohne zusätzliche Abstände setzen.
    final AlertController alert = this.alert;
    // The controller fields are set directly so that this inflated view is used instead of a
    // layout resource (id 0), with no extra spacing.
    alert.mView = view;
    alert.mViewLayoutResId = 0;
    alert.mViewSpacingSpecified = false;
  }
}
