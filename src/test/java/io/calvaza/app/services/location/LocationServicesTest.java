/*
 * Checks that the GPS and beacon services deliver their updates to the app's script rules engine.
 * loadRules defines LOCATION_CHANGED and NEARBY_BEACONS_CHANGED handlers that write into a global
 * "seen", which the tests read back. A screen opened with the BEACON_DETECTION extra starts
 * DefaultBeaconService, while a screen without it stops the service. Without location permission,
 * SimpleGrantPermissionActivity is opened first. The file also checks the GPS service's fix filter
 * and NearbyEntranceDetector's once-per-visit broadcast.
 */
package io.calvaza.app.services.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import io.calvaza.android.geolocation.beacon.BeaconService;
import io.calvaza.app.activities.HomeActivity;
import io.calvaza.app.activities.permissions.SimpleGrantPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.Callback;
import org.altbeacon.beacon.service.RangingData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.Observable;

import unnamed.AppEnvironment;
import unnamed.AppRouter;
import unnamed.TilesetSource;
import unnamed.EntranceZone;
import unnamed.FilteredDataSource;
import unnamed.JsEngine;
import unnamed.LinkItem;
import unnamed.NativeCallback;
import unnamed.NearbyEntranceDetector;
import unnamed.RequestDispatcher;
import unnamed.ServiceLocator;

/** The GPS and beacon services, started as the app starts them, hand their news to the rules. */
@RunWith(RobolectricTestRunner.class)
public class LocationServicesTest {

    /**
     * The intent extra that asks for beacon detection on the screen being opened.
     */
    static final String BEACON_DETECTION = "io.calvaza.android.rulesengine.intent.extra.BEACON_DETECTION_STATE";

    final Application app = RuntimeEnvironment.getApplication();
    final LocationManager locationManager = app.getSystemService(LocationManager.class);
    JsEngine engine;

    /** The app's rules engine, with a script that keeps what it is told. */
    @Before
    public void loadRules() {
        // The engine is reached through the static AppRouter.eventBus, so it is the same one that
        // the services report to.
        engine = (JsEngine) ((RequestDispatcher) AppRouter.eventBus).scriptEngine;
        // Resets "seen" to null each test; the beacon handler joins the beacon ids with commas,
        // and the location handler writes "latitude,longitude".
        engine.evaluate("var seen = null;"
                + " function NEARBY_BEACONS_CHANGED(e) { seen = e.beacons.map(function (b) { return b.id; }).join(); }"
                + " function LOCATION_CHANGED(e) { seen = e.latitude + ',' + e.longitude; }");
        // Declares Bluetooth LE present on the device.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The session flag lives in the app's shared preferences, which outlive a test.
        AppEnvironment.defaultPreferences.edit().clear().commit();
    }

    /** The intents that started the beacon service since the app started. */
    List<Intent> beaconServiceStarts() {
        List<Intent> starts = new ArrayList<>();
        // Drains the whole started-service queue, so other services are consumed as well and a
        // second call sees only new starts.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(DefaultBeaconService.class.getName())) {
                starts.add(intent);
            }
        }
        return starts;
    }

    /** A screen that the rules open with beacon detection on; returns the service it starts. */
    Intent openScreenWithBeacons() {
        // A plain Activity has no code of its own, so the service start comes from the app
        // reacting to the extra.
        Intent screen = new Intent(app, Activity.class).putExtra(BEACON_DETECTION, true);
        Robolectric.buildActivity(Activity.class, screen).create().start();
        // get(0) throws if the screen started no beacon service.
        return beaconServiceStarts().get(0);
    }

    static Location fix(String provider, double latitude, double longitude, float accuracy, long time) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }

    @Test
    public void sightedBeaconReachesTheRules() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent started = openScreenWithBeacons();
        ServiceController<DefaultBeaconService> service =
                Robolectric.buildService(DefaultBeaconService.class, started).create().startCommand(0, 1);
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        // Starting the service begins ranging the all-beacons region; destroying it stops that
        // ranging.
        assertTrue(manager.getRangedRegions().contains(BeaconService.ALL_BEACONS_REGION));

        Beacon beacon = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6")
                .setId2("1").setId3("2").setRssi(-60).setTxPower(-59).build();
        // What the library's scanner calls at the end of a scan cycle.
        new Callback(app.getPackageName()).call(app, "rangingData",
                new RangingData(List.of(beacon), BeaconService.ALL_BEACONS_REGION).toBundle());
        // With one beacon, the joined list is just its id, which here reads "12", from id2 "1"
        // followed by id3 "2".
        assertEquals("12", engine.evaluateString("seen"));

        service.destroy();
        assertFalse(manager.getRangedRegions().contains(BeaconService.ALL_BEACONS_REGION));
    }

    @Test
    public void screenWithoutBeaconsStopsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(Activity.class, new Intent(app, Activity.class)).create().start();
        // Without the extra, no start is sent, and a stop for the beacon service is.
        assertEquals(List.of(), beaconServiceStarts());
        assertEquals(DefaultBeaconService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void beaconServiceWaitsForThePermission() {
        // No permission is granted here, so creating the screen opens the permission request
        // instead of the service.
        Robolectric.buildActivity(Activity.class, new Intent(app, Activity.class).putExtra(BEACON_DETECTION, true)).create();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleGrantPermissionActivity.class.getName(), ask.getComponent().getClassName());

        // Refused: no service, and the screen comes back.
        SimpleGrantPermissionActivity grant = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, ask).create().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(grant).getLastRequestedPermission().requestedPermissions[0]);
        grant.onRequestPermissionsResult(88, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(), beaconServiceStarts());
        // After a refusal, the screen is started again with BEACON_DETECTION still true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra(BEACON_DETECTION, false));

        // Granted: the beacon service starts.
        grant = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, ask).create().get();
        grant.onRequestPermissionsResult(88, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, beaconServiceStarts().size());
    }

    @Test
    public void gpsFixReachesTheRules() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(DefaultGpsService.class).create().startCommand(0, 1);
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.86, 2.34, 10f, 1000L));
        // The simulated fix is delivered through the main looper, so idling lets it reach the
        // rules.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("48.86,2.34", engine.evaluateString("seen"));
    }

    /** The rules start the GPS service once the permission is granted; a fix at a home tile's entrance brings up its popup. */
    @Test
    public void gpsStartedByTheRulesShowsTheEntrancePopup() {
        // HomeActivity is set up first, and the activities it starts are cleared so that the next
        // one is the permission request.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        // The app's broadcasts go through this test's application (Robolectric keeps statics between tests).
        ServiceLocator.intentSender = null;
        // Sends the START_GPS action as the scripts would, through the native callback.
        new NativeCallback().apply("{\"action\":\"START_GPS\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(app).getNextStartedActivity();
        SimpleGrantPermissionActivity grant = Robolectric.buildActivity(SimpleGrantPermissionActivity.class, ask).create().get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        grant.onRequestPermissionsResult(88, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, the GPS service intent is the next started service.
        Intent gps = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DefaultGpsService.class, gps).create().startCommand(0, 1);

        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 45.1001, 5.7001, 10f, 1000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Points of interest", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void gpsServiceKeepsOnlyBetterFixes() {
        DefaultGpsService service = Robolectric.buildService(DefaultGpsService.class).create().get();
        // This first fix (accuracy 10 m, time 100 s) is kept, and the rules see "48.86,2.34".
        service.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 48.86, 2.34, 10f, 100_000L));
        // Inside the last fix's accuracy and less accurate: dropped.
        service.onLocationChanged(fix(LocationManager.GPS_PROVIDER, 48.86001, 2.34, 20f, 101_000L));
        // A network fix within 30 s of a GPS fix: dropped.
        service.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 48.87, 2.34, 50f, 120_000L));
        assertEquals("48.86,2.34", engine.evaluateString("seen"));
        // Farther than both accuracies: taken.
        Location far = fix(LocationManager.NETWORK_PROVIDER, 48.87, 2.34, 50f, 140_000L);
        service.onLocationChanged(far);
        // The accepted fix is kept as the same object.
        assertSame(far, service.lastLocation);
        assertEquals("48.87,2.34", engine.evaluateString("seen"));
    }

    @Test
    public void gpsServiceAsksOnlyTheProvidersThere() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).removeProvider(LocationManager.NETWORK_PROVIDER);
        DefaultGpsService service = Robolectric.buildService(DefaultGpsService.class).create().startCommand(0, 1).get();
        // With the network provider removed, the service is the only listener, registered once, on
        // GPS.
        assertEquals(List.of(service), shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void entranceIsAnnouncedOncePerVisit() {
        LinkItem tile = new LinkItem();
        tile.id = "louvre";
        tile.zone = new EntranceZone();
        tile.zone.latitude = 48.8606;
        tile.zone.longitude = 2.3376;
        // A 100 m zone around 48.8606, 2.3376.
        tile.zone.radius = 100f;
        // Accepts every item and emits only the one tile, so the detector sees just this zone.
        TilesetSource tiles = new FilteredDataSource(null, item -> true) {
            @Override
            public Observable<LinkItem> observeSummaries() {
                return Observable.just(tile);
            }
        };
        NearbyEntranceDetector detector = new NearbyEntranceDetector(app, tiles);
        // 0.0001° north is about 11 m, inside the zone, so this fix is announced.
        detector.onLocationUpdate(48.8607, 2.3376);
        // About 22 m, still inside the same visit, so nothing new is announced.
        detector.onLocationUpdate(48.8608, 2.3376);
        // About 1 km away, outside the zone, which ends the visit.
        detector.onLocationUpdate(48.87, 2.3376);
        // Back at the centre, a new visit begins and is announced, making two in all.
        detector.onLocationUpdate(48.8606, 2.3376);
        List<Intent> announced = shadowOf(app).getBroadcastIntents();
        // Only broadcasts with the entrance-detected action are counted.
        announced.removeIf(intent -> !"fr.rmn.android.RMNGP.fr.ACTION_NEARBY_ENTRANCE_DETECTED".equals(intent.getAction()));
        assertEquals(2, announced.size());
        // The broadcast carries the tile itself as its serializable extra.
        assertEquals(tile, announced.get(0).getSerializableExtra("io.calvaza.app.intent.extra.HOME_TILE"));
    }
}
