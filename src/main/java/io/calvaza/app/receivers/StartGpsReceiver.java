package io.calvaza.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.calvaza.app.activities.permissions.SimpleGrantPermissionActivity;
import io.calvaza.app.services.location.DefaultGpsService;

import java.util.HashMap;

import unnamed.EventListener;
import unnamed.GpsEvent;
import unnamed.PermissionHelper;

/**
 * Starts the GPS service when the rules ask for it (START_GPS): at once when the location
 * permission is held, else through the permission screen, which starts it once granted.
 */
public class StartGpsReceiver extends BroadcastReceiver {

	public final EventListener listener;

	public StartGpsReceiver(EventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.onEvent(GpsEvent.START_GPS, new HashMap<String, String>());
		Intent service = new Intent(context, DefaultGpsService.class);
		if (PermissionHelper.needsPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
			context.startActivity(new Intent(context, SimpleGrantPermissionActivity.class)
					.putExtra("io.calvaza.app.extras.PERMISSION", "android.permission.ACCESS_FINE_LOCATION")
					.putExtra("io.calvaza.app.extras.RESULT_SERVICE", service)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			context.startService(service);
		}
	}
}
