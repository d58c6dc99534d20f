/*
 * Collects an alert's message and its positive and negative buttons in a Params holder, which the
 * caller fills through the builder's params field. The builder then makes an appcompat AlertDialog
 * from them in one create call.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog built from the message and the two buttons that its builder's params hold.
 */
public class BaseAlertDialog {

    public static class Params {
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }

    public static class Builder {

        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Reads params only when called, so later changes to params reach only dialogs created
         * afterwards.
         */
        public AlertDialog create() {
            return new AlertDialog.Builder(context)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .create();
        }
    }
}
