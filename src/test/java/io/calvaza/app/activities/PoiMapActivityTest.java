/*
 * Robolectric tests of the map screen for the "tour-village" section: its map levels, POI markers,
 * offline tiles, KML layers, selection, user position and controls. start builds the intent with
 * the section id plus one optional extra, runs setup() and drains the main looper once. Before
 * starting, some tests write a KML file and an empty MBTiles database into the content folder's
 * maps directory. Each test then reads the screen's state through the OsmMapView inside the
 * screen's map view; the marker registry is keyed by POI id. Card taps are checked through the
 * detail launches that PoiScreens.openedPois collects.
 */
package io.calvaza.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import io.calvaza.android.map.views.osm.OsmMapView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KmlOverlay;
import unnamed.MapView;
import unnamed.MarkerItem;
import unnamed.TapOverlay;

@RunWith(RobolectricTestRunner.class)
public class PoiMapActivityTest {

    @After
    public void tearDown() {
        // Closes the content database so the next test starts from a fresh copy of the content.
        PoiScreens.reset();
    }

    /**
     * A null extra starts the map for the whole section; otherwise the extra, such as POI_ID, is
     * added under the rules engine's extra prefix.
     */
    static PoiMapActivity start(String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiMapActivity.class)
                .putExtra(PoiScreens.EXTRA + "SECTION_ID", "tour-village");
        if (extra != null) {
            intent.putExtra(PoiScreens.EXTRA + extra, value);
        }
        PoiMapActivity activity = Robolectric.buildActivity(PoiMapActivity.class, intent).setup().get();
        // A single idle runs the posts made during setup, so maps and markers are in place when
        // start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheSectionsMapsWithMarkersAndKmlAndATappedCardOpensItsDetail() throws Exception {
        PoiScreens.setUp("");
        File kml = new File(PoiScreens.contentFolder(), "maps/village.kml");
        kml.getParentFile().mkdirs();
        // Writes a KML document with one Placemark holding a two-point LineString; the test below
        // expects exactly one item from it.
        Files.write(kml.toPath(), ("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><name>Path</name>"
                + "<LineString><coordinates>5.7001,45.1001 5.7020,45.1012</coordinates></LineString></Placemark>"
                + "</Document></kml>").getBytes(StandardCharsets.UTF_8));

        // Creates the MBTiles file with only an empty tiles table, enough for an offline archive
        // to open.
        SQLiteDatabase tiles = SQLiteDatabase.openOrCreateDatabase(new File(kml.getParentFile(), "village.mbtiles"), null);
        tiles.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
        // Closed so the file is complete on disk before the map screen opens it.
        tiles.close();

        PoiMapActivity activity = start(null, null);

        assertEquals(2, activity.levelSpinner.mapAdapter.getCount());
        assertEquals("Village", activity.levelSpinner.mapAdapter.maps.get(0).map.name);
        OsmMapView map = (OsmMapView) activity.mapView.mapView;
        // The "Village" map holds markers for just the fountain and the mill.
        assertEquals(new TreeSet<>(List.of("poi-fountain", "poi-mill")), map.markerRegistry.itemsById.keySet());
        // The test expects the map's offline tile provider to hold exactly one archive.
        assertEquals(1, ((OfflineTileProvider) map.getTileProvider()).getArchives().length);
        // The KML layer is added asynchronously; polls up to 200 rounds of 10 ms before reading
        // the first overlay.
        for (int i = 0; i < 200 && map.kmlOverlays.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        KmlOverlay layer = map.kmlOverlays.get(0);
        assertEquals(1, layer.getItems().size());
        assertTrue(map.getOverlays().contains(layer));

        // The first card in the POI strip is the fountain, and its tap opens that POI's detail.
        View card = activity.poiRecyclerView.getLayoutManager().findViewByPosition(0);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("poi-fountain"), PoiScreens.openedPois());
    }

    @Test
    public void aTappedMarkerSelectsItsPoiAndAnotherMapLevelShowsItsOwnMarkers() throws Exception {
        PoiScreens.setUp("");
        PoiMapActivity activity = start(null, null);
        OsmMapView map = (OsmMapView) activity.mapView.mapView;

        MarkerItem mill = map.markerRegistry.itemsById.get("poi-mill");
        // onMarkerTapped returns true when it takes the tap, and the tapped marker becomes the
        // map's single focused item.
        assertTrue(map.onMarkerTapped(mill));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.hasSelection());
        assertEquals(List.of(mill), map.markerOverlay.focused);

        // Selecting level 1 switches to the second map, which replaces the map view. The
        // OsmMapView is therefore read again below rather than reused.
        activity.levelSpinner.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        OsmMapView park = (OsmMapView) activity.mapView.mapView;
        // The park map carries only the fountain and the chapel, and the card strip follows with
        // two cards.
        assertEquals(new TreeSet<>(List.of("poi-fountain", "poi-chapel")), park.markerRegistry.itemsById.keySet());
        assertEquals(2, activity.poiRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void showsTheUsersPosition() throws Exception {
        PoiScreens.setUp("");
        // Location permission is granted before the screen starts, so it can listen for location
        // updates from the beginning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PoiMapActivity activity = start(null, null);
        OsmMapView map = (OsmMapView) activity.mapView.mapView;

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.1005);
        here.setLongitude(5.7010);
        here.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow delivers this GPS fix to registered listeners.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 requires the overlay to hold exactly the simulated latitude.
        assertEquals(45.1005, map.locationOverlay.location.getLatitude(), 0);
    }

    /** A tap on the map that no marker takes shows the map's top and bottom controls. */
    @Test
    public void aTapOnTheMapShowsItsControls() throws Exception {
        PoiScreens.setUp("");
        PoiMapActivity activity = start(null, null);
        OsmMapView map = (OsmMapView) activity.mapView.mapView;
        // Sends a single tap with a null event to every TapOverlay found, with no marker involved.
        for (Object overlay : map.getOverlays()) {
            if (overlay instanceof TapOverlay) {
                ((TapOverlay) overlay).onSingleTapConfirmed(null, map);
            }
        }
        assertEquals(View.VISIBLE, activity.findViewById(io.calvaza.app.R.id.top_controls).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(io.calvaza.app.R.id.bottom_controls).getVisibility());
    }

    @Test
    public void aToursMapShowsTheNotificationsButton() throws Exception {
        PoiScreens.setUp("");
        // A tour's map shows the notifications button in its header.
        assertEquals(View.VISIBLE, start(null, null).findViewById(io.calvaza.app.R.id.header_right_button).getVisibility());
    }

    @Test
    public void aPoiWithNoGeodataGivesNoMap() throws Exception {
        PoiScreens.setUp("");
        // "poi-nowhere" has no geodata, so no map level is offered.
        PoiMapActivity activity = start("POI_ID", "poi-nowhere");

        assertEquals(0, activity.levelSpinner.mapAdapter.getCount());
        // MapView.NONE stands in for a map when there is none; the screen keeps it instead of
        // building a map.
        assertSame(MapView.NONE, activity.mapView.mapView);
        assertEquals(0, activity.poiRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aPoiOfTheSecondMapOpensThatMapSelected() throws Exception {
        PoiScreens.setUp("");
        // The chapel appears only on the park map, so the screen opens with "map-park" current and
        // the chapel selected.
        PoiMapActivity activity = start("POI_ID", "poi-chapel");

        assertEquals("map-park", activity.presenter.currentMapId);
        OsmMapView map = (OsmMapView) activity.mapView.mapView;
        assertTrue(map.hasSelection());
        // With a POI selected, the explore button is shown.
        assertEquals(View.VISIBLE, activity.findViewById(io.calvaza.app.R.id.button_explore).getVisibility());
    }
}
