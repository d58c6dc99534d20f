package unnamed;

import rx.Subscription;

/**
 * The QR code search screen's state: its search service, the tour searched and the last search.
 */
public class QrCodePresenter {

    public final QrCodeView view;
    public final PoiService service;
    public final String tourId;
    public Subscription subscription = new EmptySubscription();

    public QrCodePresenter(QrCodeView view, PoiService service, String tourId) {
        this.view = view;
        this.service = service;
        this.tourId = tourId;
    }
}
