package unnamed;

import android.view.View;

import io.calvaza.app.activities.tickets.ScanTicketActivity;

import rx.functions.Action1;

/**
 * The scanned code named no ticket: the progress hides and the camera goes on reading; the same
 * code is tried again only after another code was read.
 */
public class ScanErrorAction implements Action1<Throwable> {

    public final ScanTicketActivity activity;

    public ScanErrorAction(ScanTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        activity.progressView.setVisibility(View.GONE);
    }
}
