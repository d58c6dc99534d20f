package unnamed;

import io.calvaza.app.activities.search.PoiKeyboardSearchActivity;

import rx.Subscription;

/**
 * The number search screen's state: the digits typed (at most maxDigits), the tour searched and
 * the last search.
 */
public class KeyboardPresenter {

    public final PoiKeyboardView view;
    public final PoiService service;
    public final String tourId;
    public final int maxDigits;
    public final StringBuilder digits = new StringBuilder();
    public Subscription subscription = new EmptySubscription();

    public KeyboardPresenter(PoiKeyboardView view, PoiService service, String tourId, int maxDigits) {
        this.view = view;
        this.service = service;
        this.tourId = tourId;
        this.maxDigits = maxDigits;
    }

    /**
     * Shows the digits typed so far.
     */
    public void updateDisplay() {
        ((PoiKeyboardSearchActivity) view).titleView.setText(digits);
    }
}
