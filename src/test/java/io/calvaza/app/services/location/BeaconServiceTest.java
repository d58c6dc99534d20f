package io.calvaza.app.services.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import io.calvaza.android.geolocation.beacon.BeaconService;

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

import unnamed.AppRouter;
import unnamed.EventScriptConverter;
import unnamed.JsEngine;
import unnamed.LogCallback;
import unnamed.PoiIconQueries;
import unnamed.RequestDispatcher;

/** The beacon service ranges every beacon and hands each sighting to the rules engine. */
@RunWith(RobolectricTestRunner.class)
public class BeaconServiceTest {

    final Application app = RuntimeEnvironment.getApplication();
    JsEngine engine;

    /** The rules engine as the app shares it, with a script that keeps what it is told. */
    @Before
    public void loadRules() {
        engine = new JsEngine(Runnable::run, name -> name);
        AppRouter.eventBus = new RequestDispatcher(engine, null, new LogCallback(3), new EventScriptConverter());
        AppRouter.instance = new PoiIconQueries(engine);
        engine.evaluate("var seen = null; function NEARBY_BEACONS_CHANGED(e) {"
                + " seen = e.beacons.map(function (b) { return b.id; }).join(); }");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void sightedBeaconReachesTheRules() {
        ServiceController<DefaultBeaconService> service =
                Robolectric.buildService(DefaultBeaconService.class).create().startCommand(0, 1);
        BeaconManager manager = BeaconManager.getInstanceForApplication(app);
        assertTrue(manager.getRangedRegions().contains(BeaconService.ALL_BEACONS_REGION));

        Beacon beacon = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6")
                .setId2("1").setId3("2").setRssi(-60).setTxPower(-59).build();
        // What the library's scanner calls at the end of a scan cycle.
        new Callback(app.getPackageName()).call(app, "rangingData",
                new RangingData(List.of(beacon), BeaconService.ALL_BEACONS_REGION).toBundle());
        assertEquals("12", engine.evaluateString("seen"));

        service.destroy();
        assertFalse(manager.getRangedRegions().contains(BeaconService.ALL_BEACONS_REGION));
    }
}
