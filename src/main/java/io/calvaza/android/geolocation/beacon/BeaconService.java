/*
 * Abstract base for beacon services. The constructor registers the service with the RegionListener
 * as a RangeListener, the first onStartCommand passes a catch-all region to onRegionExit, and
 * onDestroy passes that region to onRegionEnter. Each ranging callback turns the ranged beacons
 * into BeaconInfo entries, serializes them to JSON and posts them as a nearby-beacons analytics
 * event. rangingStarted is the shared flag that limits onRegionExit to one call per start cycle.
 */
package io.calvaza.android.geolocation.beacon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

import unnamed.AnalyticsEvent;
import unnamed.BeaconHandler;
import unnamed.BeaconInfo;
import unnamed.DefaultEventPublisher;
import unnamed.EventType;
import unnamed.Json;
import unnamed.RangeListener;
import unnamed.RegionListener;
import unnamed.RequestBinding;
import unnamed.StringUtils;

/**
 * Base class for all beacon services.
 */
abstract public class BeaconService extends Service implements RangeListener {
    /**
     * Region with all three identifiers null; both the start and destroy paths pass it to the
     * listener.
     */
    public final static Region ALL_BEACONS_REGION = new Region("all-beacons", null, null, null);

    public final BeaconHandler rangingHandler;
    public final RegionListener beaconManager;
    public boolean rangingStarted;

    public BeaconService(BeaconHandler rangingHandler, RegionListener beaconManager) {
        this.rangingHandler = rangingHandler;
        this.beaconManager = beaconManager;
        beaconManager.onBeaconsRanged(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        // Requires a RequestBinding whose session is a DefaultEventPublisher; otherwise a
        // ClassCastException is thrown.
        RequestBinding handler = (RequestBinding) rangingHandler;
        ArrayList<BeaconInfo> beaconInfos = new ArrayList<>();
        for (Beacon beacon : beacons) {
            BeaconInfo.Builder builder = new BeaconInfo.Builder();
            // the beacon id is built from its second and third identifiers
            builder.id = StringUtils.join(beacon.getIdentifiers().get(1).toString(), beacon.getIdentifiers().get(2).toString());
            builder.distance = beacon.getDistance();
            beaconInfos.add(new BeaconInfo(builder));
        }
        HashMap<String, String> data = new HashMap<>();
        // The whole list is stored as one JSON string under the key "beacons", and an empty beacon
        // collection still posts an event.
        data.put("beacons", Json.converter.toJson(beaconInfos));
        AnalyticsEvent event = new AnalyticsEvent(EventType.EVENT_NEARBY_BEACONS_CHANGED, data);
        ((DefaultEventPublisher) handler.session).post(event);
    }

    @Override
    public void onDestroy() {
        beaconManager.onRegionEnter(ALL_BEACONS_REGION);
        rangingStarted = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start requests skip this block; onRegionExit runs again only after onDestroy
        // has reset the flag.
        if (!rangingStarted) {
            rangingStarted = true;
            beaconManager.onRegionExit(ALL_BEACONS_REGION);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
