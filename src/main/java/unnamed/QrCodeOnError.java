/*
 * Shows a long toast naming the scanned code when a QR code lookup fails, and uses the presenter's
 * view as the Android context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import io.calvaza.app.R;

import rx.functions.Action1;

/**
 * Tells the visitor that no POI matches the scanned code.
 */
public class QrCodeOnError implements Action1<Throwable> {

    public final QrCodePresenter presenter;
    public final String code;

    public QrCodeOnError(QrCodePresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void call(Throwable error) {
        // The view must itself be a Context, such as an activity, or this cast throws.
        Context context = (Context) presenter.view;
        Toast.makeText(context, context.getString(R.string.search_unknown_code, code), Toast.LENGTH_LONG).show();
    }
}
