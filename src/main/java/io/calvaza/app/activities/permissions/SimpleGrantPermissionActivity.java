/*
 * Acts as a short-lived step that asks for one permission named in its launch intent and then
 * starts follow-up components based on the answer. Three optional intents come from extras: a
 * service and an activity that start only when the permission is granted, and a next activity that
 * starts whenever the flow ends, just before the activity finishes.
 */
package io.calvaza.app.activities.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.OrientationLocker;
import unnamed.CommonUtils;
import unnamed.PermissionHelper;

/**
 * Requests a single permission, and runs the given intent depending on the result.
 * You can also set an intent to run regardless of the success or failure of the permission request.
 */
@OrientationLocker.OrientationRule
public class SimpleGrantPermissionActivity extends BaseActivity {
  public Intent nextActivityIntent;
  public Intent resultActivityIntent;
  public Intent resultServiceIntent;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    resultServiceIntent = getIntent().getParcelableExtra("io.calvaza.app.extras.RESULT_SERVICE");
    resultActivityIntent = getIntent().getParcelableExtra("io.calvaza.app.extras.RESULT_ACTIVITY");
    nextActivityIntent = getIntent().getParcelableExtra("io.calvaza.app.extras.NEXT_ACTIVITY");
    String permission = getIntent().getStringExtra("io.calvaza.app.extras.PERMISSION");

    // The request is made only when the permission is missing and there is something to start on
    // success. Otherwise the flow ends at once, starting just the next activity.
    boolean canRequestPermission = CommonUtils.lacksPermission(this, permission)
        && (resultServiceIntent != null ||resultActivityIntent != null);
    if (canRequestPermission) {
      // 88 is the request code that onRequestPermissionsResult checks.
      PermissionHelper.requestPermissions(this, new String[] {permission}, 88);
    } else {
      if (nextActivityIntent != null) startActivity(nextActivityIntent);
      finish();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // An empty permissions array, which Android reports for an interrupted request, leaves the
    // activity open with nothing started.
    if (permissions.length > 0) {
      if (requestCode == 88) {
        // Only the first result is checked, since exactly one permission was requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (resultServiceIntent != null) startService(resultServiceIntent);
          if (resultActivityIntent != null) startActivity(resultActivityIntent);
        }
      } else {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
      // Runs for any non-empty result, granted or denied, and for other request codes after the
      // superclass has handled them.
      if (nextActivityIntent != null) startActivity(nextActivityIntent);
      finish();
    }
  }
}
