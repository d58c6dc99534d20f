/*
 * Activity lifecycle callbacks that keep the app in lock-task (kiosk) mode when it is the device
 * owner. Starting the exempt activity unlocks; starting any other activity prepares a lock, which
 * needs the admin receiver to be active and ownerPackage to be the device owner. The lock is
 * applied only once the process is visible or in the foreground, or the keyguard is showing.
 * lockActive carries a pending lock from a start to the next resume, where the start logic runs
 * again, and a stop clears it; below Lollipop every start throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import io.calvaza.android.kiosk.receivers.KioskAdminReceiver;

import java.util.List;

public class KioskLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{

    public final LockController lockController;
    public final String ownerPackage;
    public final Class<? extends Activity> exemptActivity;
    public final boolean throwOnFailure;
    /**
     * Handed to setLockTaskPackages; the owner package is added each time a lock is prepared, so
     * the list must be mutable.
     */
    public final List<String> lockPackages;
    /**
     * Set while a lock is prepared but not yet applied, and cleared when the lock is applied or
     * the activity stops.
     */
    public boolean lockActive;

    public KioskLifecycleCallbacks(LockController lockController,
                                   String ownerPackage,
                                   Class<? extends Activity> exemptActivity,
                                   boolean throwOnFailure,
                                   List<String> lockPackages)
    {
        this.lockController = lockController;
        this.ownerPackage = ownerPackage;
        this.exemptActivity = exemptActivity;
        this.throwOnFailure = throwOnFailure;
        this.lockPackages = lockPackages;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityStarted(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // An instance of the exempt class, if one is set, releases the lock instead of taking
            // it.
            if (this.exemptActivity != null && this.exemptActivity.isInstance(activity))
            {
                this.lockController.unlock(activity);
            } else
            {
                Intent intent = activity.getIntent();
                // An activity launched with FLAG_ACTIVITY_CLEAR_TASK makes the controller clear
                // its state first.
                if ((Intent.FLAG_ACTIVITY_CLEAR_TASK & intent.getFlags()) != 0)
                {
                    this.lockController.clear();
                }
                ComponentName componentName = new ComponentName(activity, KioskAdminReceiver.class);
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
                // Both checks are needed, because setting lock-task packages is allowed only for
                // the device owner's admin component.
                if (devicePolicyManager.isAdminActive(componentName) && devicePolicyManager.isDeviceOwnerApp(this.ownerPackage))
                {
                    this.lockActive = true;
                    this.lockPackages.add(this.ownerPackage);
                    // The array is taken after the add, so the owner package is always in the
                    // allowed set.
                    String[] lockedPackages = this.lockPackages.toArray(new String[this.lockPackages.size()]);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // setKeyguardDisabled exists only from Marshmallow on, so it needs its own
                        // version check.
                        devicePolicyManager.setKeyguardDisabled(componentName, true);

                    }
                    // Checks whether the process is visible or foreground, or the keyguard is
                    // showing. If not, lockActive stays set and the check is repeated on resume.
                    if (this.lockActive)
                    {
                        boolean active = false;
                        ActivityManager.RunningAppProcessInfo myProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(myProcessInfo);
                        if (myProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                                || myProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                        {
                            active = true;
                        } else
                        {
                            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                            if (keyguardManager != null)
                            {
                                active = keyguardManager.inKeyguardRestrictedInputMode();
                            }
                        }
                        if (active)
                        {
                            // The packages are registered before the controller locks, and
                            // lockActive is cleared so the next resume does not run the start
                            // logic again.
                            devicePolicyManager.setLockTaskPackages(componentName, lockedPackages);
                            this.lockController.lock(activity);
                            this.lockActive = false;
                        }
                    }
                } else
                {
                    // Logs the adb commands that make this app the device owner and that switch
                    // the screen-pinning toast on or off.
                    Log.w("CalvazaKiosk", "Execute this to put this device as owner: 'adb shell dpm set-device-owner " + this.ownerPackage + "/" +
                            KioskAdminReceiver.class.getCanonicalName() + "'");
                    Log.w("CalvazaKiosk", "To enable/disable system toast on screen pinning: 'adb shell appops set android TOAST_WINDOW deny/allow'");
                    if (this.throwOnFailure)
                    {
                        // With throwOnFailure false, the activity just runs unlocked.
                        throw new DeviceOwnerNotConfiguredException();
                    }
                }
            }
        } else
        {
            // Lock-task mode and these policy calls need Lollipop, so on older versions every
            // start fails.
            throw new UnsupportedVersionException();
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        // A start that found the app neither visible nor behind the keyguard left lockActive set,
        // and resume runs the whole start logic again.
        if (this.lockActive)
        {
            onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // Stopping drops any pending lock, so a later resume does not retry it.
        this.lockActive = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

}
