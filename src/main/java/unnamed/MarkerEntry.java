package unnamed;

import rx.Subscription;

/**
 * A map view's marker item, with the loading of its pictures.
 */
public class MarkerEntry extends MarkerItem {

    public Subscription iconSubscription = new EmptySubscription();

    public MarkerEntry(String id, GeoPos position) {
        super(id, position);
    }
}
