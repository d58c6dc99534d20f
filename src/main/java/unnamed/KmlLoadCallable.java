/*
 * When called, parses the KML file at once, then turns what the factory builds from the document
 * into a KmlOverlay.
 */
package unnamed;

import io.calvaza.android.map.views.osm.AbsOsmMapView;

import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.views.overlay.FolderOverlay;

import java.io.File;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Reads a KML file (a path or a file:// URL) and builds its layer over the whole map.
 */
public class KmlLoadCallable implements Func0<Observable<KmlOverlay>> {

    public final KmlObservableFactory factory;
    public final String url;
    public final AbsOsmMapView view;

    public KmlLoadCallable(KmlObservableFactory factory, String url, AbsOsmMapView view) {
        this.factory = factory;
        this.url = url;
        this.view = view;
    }

    @Override
    public Observable<KmlOverlay> call() {
        KmlDocument document = new KmlDocument();
        if (!document.parseKMLFile(new File(url.replaceFirst("^file://", "")))) {
            return Observable.error(new IllegalArgumentException("unreadable KML: " + url));
        }
        return ((Observable<?>) KmlObservableFactory.loadDocument(factory, null, document))
                .map(new Func1<Object, KmlOverlay>() {
                    @Override
                    public KmlOverlay call(Object built) {
                        // Each built value is cast to FolderOverlay, and its items are copied into
                        // a new KmlOverlay.
                        return new KmlOverlay((FolderOverlay) built);
                    }
                });
    }
}
