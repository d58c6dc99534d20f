package io.calvaza.android.kiosk.activities;

import android.app.Activity;
import android.os.Bundle;

import io.calvaza.android.kiosk.R;

/**
 * The kiosk's own activity, which the kiosk leaves out of lock task mode. It shows whether a newer
 * kiosk build is available (UpdateAvailabilityView).
 */
public class DefaultKioskActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_kiosk);
    }
}
