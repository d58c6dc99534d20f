/*
 * Runs document.d.a when the method is called, not on subscribe, and emits its one result through
 * Observable.just.
 */
package unnamed;

import org.osmdroid.bonuspack.kml.KmlDocument;

import rx.Observable;

public class KmlObservableFactory implements KmlSource {

    public static Observable loadDocument(KmlObservableFactory factory, final MapArea boundingBox, final KmlDocument document) {
        return Observable.just(document.d.a(boundingBox, null, null, document));
    }

}
