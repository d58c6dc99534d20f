package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.altbeacon.beacon.service.ScanJob;

/**
 * onRegionExit registers this object as a scan consumer. onRegionEnter stops any active ranging
 * and removes the consumer.
 */
public class BeaconRanger implements RegionListener, ScanConsumer {
	
	/**
	 * Shared by all instances and added to beaconParsers on every onRegionExit call.
	 */
	public static final Beacon2 BEACON_PARSER;

	static {
		Beacon2 parser = new Beacon2();
		parser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
		BEACON_PARSER = parser;
	}

	public final BeaconScanManager beaconManager;
	public final Context context;
	public Region region;
	public boolean ranging;

	public BeaconRanger(Context context) {
		beaconManager = BeaconScanManager.getInstance(context);
		beaconManager.scanPeriod = 1000L;
		beaconManager.betweenScanPeriod = 100L;
		this.context = context;
	}

	/**
	 * ranging is set before the readiness check, so it stays true even when the call is ignored.
	 * onRegionEnter relies on it to decide whether to stop.
	 */
	@Override
	public void startRanging() {
		ranging = true;
		try {
			BeaconScanManager manager = beaconManager;
			Region region = this.region;
			int logLevel = BeaconLogger.level;
			if (!manager.isReady()) {
				Log.w("BeaconManager", "Method invocation will be ignored.");
			} else if (!manager.isDisabled()) {
				// Removing first keeps a single entry for the region in rangedRegions.
				manager.rangedRegions.remove(region);
				manager.rangedRegions.add(region);
				manager.sendRegionMessage(2, region);
			}
		} catch (RemoteException e) {
			throw new RuntimeException("Cannot start ranging beacons.", e);
		}
	}

	@Override
	public void onBeaconsRanged(RangeListener observer) {
		// Keeps only the latest observer; earlier notifiers are dropped.
		beaconManager.rangeNotifiers.clear();
		beaconManager.rangeNotifiers.add(observer);
	}

	@Override
	public void onRegionEnter(Region region) {
		if (ranging) {
			try {
				BeaconScanManager manager = beaconManager;
				int logLevel = BeaconLogger.level;
				if (!manager.isReady()) {
					Log.w("BeaconManager", "Method invocation will be ignored.");
				} else if (!manager.isDisabled()) {
					manager.rangedRegions.remove(region);
					manager.sendRegionMessage(3, region);
				}
			} catch (RemoteException e) {
				throw new RuntimeException("Cannot stop ranging beacons.", e);
			}
			
			ranging = false;
		}
		BeaconScanManager manager = beaconManager;
		if (!manager.isReady()) {
			int logLevel = BeaconLogger.level;
			Log.w("BeaconManager", "Method invocation will be ignored.");
		} else {
			ConcurrentMap<ScanConsumer, BeaconScanManager.ConsumerInfo> consumers = manager.consumers;
			// Held while looking up, unbinding and cancelling, matching the lock used in
			// onRegionExit.
			synchronized (consumers) {
				if (manager.consumers.containsKey(this)) {
					int logLevel = BeaconLogger.level;
					// With scheduled scan jobs, no service was bound, so only the bound path
					// unbinds.
					if (!manager.scheduledScanJobsEnabled) {
						unbindService(manager.consumers.get(this).serviceConnection);
					}
					manager.consumers.size();
					manager.consumers.remove(this);
					manager.consumers.size();
					// When the last consumer leaves, the callback is cleared. On API 21+ this also
					// cancels both scan jobs and stops the scanner.
					if (manager.consumers.size() == 0) {
						manager.callback = null;
						if (manager.scheduledScanJobsEnabled && Build.VERSION.SDK_INT >= 21) {
							Log.i("BeaconManager", "Cancelling scheduled jobs after unbind of last consumer.");
							ScanJobScheduler scheduler = ScanJobScheduler.getInstance();
							Context appContext = manager.context;
							JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
							jobScheduler.cancel(ScanJob.getImmediateScanJobId(appContext));
							jobScheduler.cancel(ScanJob.getPeriodicScanJobId(appContext));
							BeaconScanner scanner = scheduler.scanner;
							if (scanner != null) {
								scanner.stop();
							}
							scheduler.cancelled = true;
						}
					}
				} else {
					int logLevel = BeaconLogger.level;
					for (Map.Entry<ScanConsumer, BeaconScanManager.ConsumerInfo> entry : manager.consumers.entrySet()) {
						String.valueOf(entry.getValue());
					}
				}
			}
		}
	}

	@Override
	public void onRegionExit(Region region) {
		this.region = region;
		beaconManager.beaconParsers.add(BEACON_PARSER);
		BeaconScanManager manager = beaconManager;
		if (!manager.isReady()) {
			int logLevel = BeaconLogger.level;
			Log.w("BeaconManager", "Method invocation will be ignored.");
		} else {
			synchronized (manager.consumers) {
				BeaconScanManager.ConsumerInfo consumerInfo = manager.new ConsumerInfo();
				// putIfAbsent makes repeat calls no-ops. Only the first registration starts
				// ranging or binds.
				if ((BeaconScanManager.ConsumerInfo) manager.consumers.putIfAbsent(this, consumerInfo) != null) {
					int logLevel = BeaconLogger.level;
				} else {
					int logLevel = BeaconLogger.level;
					if (manager.scheduledScanJobsEnabled) {
						startRanging();
					} else {
						Intent intent = new Intent(getContext(), BeaconService.class);
						// Flag 1 is Context.BIND_AUTO_CREATE.
						bindService(intent, consumerInfo.serviceConnection, 1);
					}
					manager.consumers.size();
				}
			}
		}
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
