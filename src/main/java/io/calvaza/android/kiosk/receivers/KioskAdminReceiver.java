package io.calvaza.android.kiosk.receivers;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin component that the kiosk needs to be made device owner and to lock tasks.
 */
public class KioskAdminReceiver extends DeviceAdminReceiver {
}
