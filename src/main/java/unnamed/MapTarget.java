package unnamed;

import android.content.Context;

import io.calvaza.android.map.views.osm.OsmMapView;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * A map to load: its tiles come from an MBTiles file of the content (none when the map has no
 * file), never from the network, and its KML layer from a KML file of the content.
 */
public class MapTarget {

    public final MapKey map;
    public final File tilesFile;
    public final File kmlFile;

    public MapTarget(MapKey map, File tilesFile, File kmlFile) {
        this.map = map;
        this.tilesFile = tilesFile;
        this.kmlFile = kmlFile;
    }

    /**
     * Builds the map view when subscribed, on the caller's (main) thread.
     */
    public Observable<MapView> load(final Context context) {
        return Observable.fromCallable(new Callable<MapView>() {
            @Override
            public MapView call() {
                OsmMapView view = new OsmMapView(context, tilesFile);
                if (kmlFile != null && kmlFile.isFile()) {
                    view.setKml(Collections.singletonList(kmlFile.getPath()));
                }
                return view;
            }
        });
    }
}
