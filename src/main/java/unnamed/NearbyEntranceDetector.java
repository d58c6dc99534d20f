/*
 * Location-driven detector that broadcasts an Intent when the device first comes within a tile's
 * entrance zone. The constructor subscribes to the source's summaries collected into a list and
 * adds them to homeTiles. Each update checks every tile that has a zone and broadcasts once on
 * entry. Leaving the zone removes the tile from enteredTiles, so a later re-entry broadcasts
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class NearbyEntranceDetector extends LocationFixDetector {

    public final List<LinkItem> homeTiles = new ArrayList<LinkItem>();
    public final List<LinkItem> enteredTiles = new ArrayList<LinkItem>();
    public final Context context;

    public NearbyEntranceDetector(Context context, TilesetSource dataSource) {
        dataSource.observeSummaries().toList().subscribe(new AddAllAction(homeTiles), new ItemSink());
        this.context = context;
    }

    @Override
    public void onLocationUpdate(double lat, double lon) {
        Location location = new Location("com.example.app");
        location.setLatitude(lat);
        location.setLongitude(lon);
        for (LinkItem item : this.homeTiles) {
            EntranceZone poi = item.zone;
            // Tiles without a zone are never broadcast or tracked.
            if (poi == null) {
                continue;
            }
            Location loc = new Location("com.example.app");
            loc.setLatitude(poi.latitude);
            loc.setLongitude(poi.longitude);
            // The test is strict; e.g. radius 50 and distance 50.0 is not nearby.
            boolean nearby = location.distanceTo(loc) < poi.radius;
            // enteredTiles stops repeat broadcasts while the device stays inside the zone.
            if (nearby && (!this.enteredTiles.contains(item))) {
                Intent intent = new Intent("fr.rmn.android.RMNGP.fr.ACTION_NEARBY_ENTRANCE_DETECTED");
                intent.putExtra("io.calvaza.app.intent.extra.HOME_TILE", item);
                this.context.sendBroadcast(intent);
                this.enteredTiles.add(item);
            } else if (!(nearby || !this.enteredTiles.contains(item))) {
                this.enteredTiles.remove(item);
            }
        }
    }
}
