package io.calvaza.android.kiosk.activities;

import android.app.Activity;

/**
 * The kiosk's own activity, which the kiosk leaves out of lock task mode.
 */
public class DefaultKioskActivity extends Activity {
}
