package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.content.Intent;
import android.os.RemoteException;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;

/**
 * onRegionExit registers this object as a scan consumer. onRegionEnter stops any active ranging
 * and removes the consumer.
 */
public class BeaconRanger implements RegionListener, ScanConsumer {
	
	/**
	 * Shared by all instances and added to the beacon parsers on every onRegionExit call.
	 */
	public static final BeaconParser BEACON_PARSER;

	static {
		BeaconParser parser = new BeaconParser();
		parser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
		BEACON_PARSER = parser;
	}

	public final BeaconManager beaconManager;
	public final Context context;
	public Region region;
	public boolean ranging;

	public BeaconRanger(Context context) {
		beaconManager = BeaconManager.getInstanceForApplication(context);
		beaconManager.setForegroundScanPeriod(1000L);
		beaconManager.setForegroundBetweenScanPeriod(100L);
		this.context = context;
	}

	/**
	 * ranging is set before the call, so it stays true even when the beacon manager ignores it.
	 * onRegionEnter relies on it to decide whether to stop.
	 */
	@Override
	public void startRanging() {
		ranging = true;
		try {
			beaconManager.startRangingBeaconsInRegion(region);
		} catch (RemoteException e) {
			throw new RuntimeException("Cannot start ranging beacons.", e);
		}
	}

	@Override
	public void onBeaconsRanged(RangeListener observer) {
		// Keeps only the latest observer; earlier notifiers are dropped.
		beaconManager.removeAllRangeNotifiers();
		beaconManager.addRangeNotifier(observer);
	}

	@Override
	public void onRegionEnter(Region region) {
		if (ranging) {
			try {
				beaconManager.stopRangingBeaconsInRegion(region);
			} catch (RemoteException e) {
				throw new RuntimeException("Cannot stop ranging beacons.", e);
			}
			
			ranging = false;
		}
		// When the last consumer leaves, the beacon manager cancels its scan jobs.
		beaconManager.unbind(this);
	}

	@Override
	public void onRegionExit(Region region) {
		this.region = region;
		beaconManager.getBeaconParsers().add(BEACON_PARSER);
		// A repeated bind is a no-op: only the first one starts ranging (with scheduled scan jobs,
		// at once through startRanging) or binds the beacon service.
		beaconManager.bind(this);
	}
	
	public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
		return context.bindService(intent, connection, flags);
	}

	public Context getContext() {
		return context;
	}

	public void unbindService(ServiceConnection connection) {
		context.unbindService(connection);
	}
	
}
