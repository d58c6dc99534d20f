/*
 * Tracks the device position as a foreground service and forwards filtered fixes to a
 * LocationSink. Updates come from both the GPS and network providers at one shared interval.
 * setBackground and setForeground switch that interval between the two configured values, and
 * restartUpdates re-registers both providers whenever the service is started. onLocationChanged
 * compares each fix with the last accepted one, drops fixes that add neither accuracy nor
 * movement, and records the time of the latest GPS fix in the fix tracker. The started flag keeps
 * interval changes from registering updates before onStartCommand or after onDestroy.
 */
package io.calvaza.android.geolocation.gps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.FixTracker;
import unnamed.LocationSink;
import unnamed.NotificationCompatBuilder;
import unnamed.PermissionHelper;
import unnamed.TimestampHolder;

public abstract class GpsService extends Service implements LocationListener {

  /**
   * Carries no methods, and onBind returns a fresh instance on every call.
   */
  public class GpsBinder extends Binder { }

  @Override
  public IBinder onBind(Intent intent) {
    return new GpsBinder();
  }

  public final LocationSink listener;
  public final LocationManager locationManager;
  public final NotificationManager notificationManager;
  public final NotificationCompatBuilder notificationBuilder;
  public final long foregroundInterval;
  public final long backgroundInterval;
  public final FixTracker fixTracker;

  public Location lastLocation;
  public long updateInterval;
  public boolean started;

  @SuppressWarnings("ConstantConditions")
  public GpsService(LocationSink listener,
                    FixTracker fixTracker,
                    LocationManager locationManager,
                    NotificationManager notificationManager) {
    // Defaults to 750 ms in the foreground and 3000 ms in the background; both are used as the
    // minimum time between updates passed to requestLocationUpdates.
    this(listener, fixTracker, locationManager, notificationManager, 750L, 3000L);
  }

  public GpsService(LocationSink listener,
                    FixTracker fixTracker,
                    LocationManager locationManager,
                    NotificationManager notificationManager,
                    long foregroundInterval,
                    long backgroundInterval) {
    this.listener = listener;
    this.fixTracker = fixTracker;
    this.locationManager = locationManager;
    this.foregroundInterval = foregroundInterval;
    this.backgroundInterval = backgroundInterval;
    this.notificationManager = notificationManager;

    // Notification channels exist from API 26 on, and older releases get a builder with a null
    // channel id. The channel name doubles as its id.
    if (Build.VERSION.SDK_INT >= 26) {
      // if device uses Android Oreo: create notification channel first
      String name = "Localisation GPS";
      NotificationChannel notificationChannel = new NotificationChannel(name,
              name,
              NotificationManager.IMPORTANCE_NONE);
      notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
      notificationManager.createNotificationChannel(notificationChannel);
      notificationBuilder = new NotificationCompatBuilder(this, name);
    } else {
      notificationBuilder = new NotificationCompatBuilder(this, null);
    }
  }
  @SuppressLint("MissingPermission")
  public final void requestProviderUpdates(String provider, long interval) {
    // Providers the device lacks are skipped. The minimum distance of 0 leaves the interval as the
    // only throttle.
    if (locationManager.getAllProviders().contains(provider)) {
      locationManager.requestLocationUpdates(provider, interval, 0, this);
    }
  }

  public final void restartUpdates() {
    if (PermissionHelper.check(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    // Removing first drops the registration made with the old interval, so both providers are
    // re-registered with the current updateInterval.
    locationManager.removeUpdates(this);
    String GPS = LocationManager.GPS_PROVIDER;
    String NETWORK = LocationManager.NETWORK_PROVIDER;
    requestProviderUpdates(GPS, updateInterval);
    requestProviderUpdates(NETWORK, updateInterval);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Must be set before setBackground, or that call would not register any updates; every start
    // resets the interval to the background value.
    started = true;
    setBackground();
    startForeground(45, notificationBuilder.build());
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    // Cleared first so that a later setForeground or setBackground does not register updates
    // again.
    started = false;
    if (PermissionHelper.check(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      locationManager.removeUpdates(this);
    }
    super.onDestroy();
  }

  public void setBackground() {
    updateInterval = backgroundInterval;
    if (started) {
      restartUpdates();
    }
  }

  public void setForeground() {
    updateInterval = foregroundInterval;
    if (started) {
      restartUpdates();
    }
  }

  @Override
  public void onLocationChanged(Location newLocation) {
    Location previousLocation = this.lastLocation;
    TimestampHolder timestampHolder = (TimestampHolder) fixTracker;
    // Measured against the previous GPS fix before it is overwritten below, so a network fix
    // arriving 20 s after a GPS fix yields 20000.
    long timeSinceLastGpsFix = newLocation.getTime() - timestampHolder.lastGpsFixTime;
    if (LocationManager.GPS_PROVIDER.equals(newLocation.getProvider())) {
      timestampHolder.lastGpsFixTime = newLocation.getTime();
    }

    boolean update = true;

    // The first fix is always accepted. Rejected fixes leave lastLocation unchanged, so later
    // fixes are compared with the last accepted one.
    if (previousLocation != null) {
      float distance = newLocation.distanceTo(previousLocation);
      float accuracy = newLocation.getAccuracy();
      float lastAccuracy = previousLocation.getAccuracy();

      boolean reject;
      // Example: last accuracy 20 m and a new fix 12 m away, so the fix is accepted only if its
      // own accuracy is below 20 m. At 50 m with accuracies 15 and 20, the last branch accepts
      // because 50 > 35; at 30 m it rejects.
      if (distance < lastAccuracy) {
        // still inside the last fix's accuracy: only a more accurate fix is taken
        reject = !(accuracy < lastAccuracy);
      } else if (LocationManager.GPS_PROVIDER.equals(previousLocation.getProvider())
              && LocationManager.NETWORK_PROVIDER.equals(newLocation.getProvider())) {
        // ignore network fixes shortly after a GPS fix
        reject = timeSinceLastGpsFix <= 30000L;
      } else {
        reject = !(distance > accuracy + lastAccuracy);
      }
      // A network fix that follows a GPS fix skips the distance test: it is dropped within 30 s of
      // the last GPS fix and accepted after that.
      if (reject) {
        update = false;
      }
    }

    if (update) {
      // Only accepted fixes reach the sink and become the new reference.
      listener.update(newLocation.getLatitude(), newLocation.getLongitude());
      lastLocation = newLocation;
    }
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras) {
  }

  @Override
  public void onProviderEnabled(String provider) {
  }

  @Override
  public void onProviderDisabled(String provider) {
    // Only disabling is reported to the sink; the enabled and status callbacks above do nothing.
    listener.onProviderDisabled(provider);
  }
}
