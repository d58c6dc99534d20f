package unnamed;

import io.calvaza.app.activities.tickets.ScanTicketActivity;

import rx.functions.Action0;

/**
 * A scanned ticket was stored: the app routes to the ticket list and the scan screen closes.
 */
public class ScanSuccessAction implements Action0 {

    public final ScanTicketActivity activity;

    public ScanSuccessAction(ScanTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.progressView.setVisibility(android.view.View.GONE);
        ((RequestDispatcher) AppRouter.eventBus).dispatch(CommonUtils.selectLinkEvent("guide://local/tickets:list"));
        activity.finish();
    }
}
