/*
 * Dispatches on the app's event bus an event that opens the POI found by a QR code lookup, tagged
 * as coming from a QR code search.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Opens the POI that a scanned code found.
 */
public class QrCodeOnNext implements Action1<String> {

    public final QrCodePresenter presenter;

    public QrCodeOnNext(QrCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String poiId) {
        ((RequestDispatcher) AppRouter.eventBus).dispatch(CommonUtils.createPoiEvent(poiId, SearchSource.QRCODE));
    }
}
