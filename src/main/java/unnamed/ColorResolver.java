package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import io.calvaza.app.services.location.DefaultBeaconService;

/**
 * Resolves colours, and hands out the modules and activity callbacks that the application
 * registers while it starts.
 */
public class ColorResolver {

    public static AppModule appStarter() {
        return new AppStarter();
    }

    /**
     * The colour to show for a colour of the app's palette.
     */
    public static int resolve(int color) {
        return color;
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException for anything else.
     */
    public static int parse(String color) {
        return Color.parseColor(color);
    }

    /**
     * The content's assets, which the Continuum SDK resolves relative asset paths against.
     */
    public static ItemRepository continuumComponent() {
        return new AssetItemRepository();
    }

    /**
     * The content database that the app's content component reads.
     */
    public static Database contentComponent() {
        return ContinuumSdk.getRepository();
    }

    public static Application.ActivityLifecycleCallbacks activityWatcher() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityObserver() {
        return new ActivityCallbacksBase();
    }

    /**
     * Starts the beacon service for the screens that the rules open with beacon detection on,
     * once the location permission is granted, and stops it for the others.
     */
    public static Application.ActivityLifecycleCallbacks activityMonitor() {
        return new BeaconDetectionPermissionCallbacks(
                new PreferencesHolder(new AppPreferences(AppEnvironment.defaultPreferences)),
                new Intent(AppEnvironment.getAppContext(), DefaultBeaconService.class));
    }

    public static Application.ActivityLifecycleCallbacks activityListener() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityRecorder() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityHook() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityHandler() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityTracker() {
        return new ActivityCallbacksBase();
    }

    public static Application.ActivityLifecycleCallbacks activityNotifier() {
        return new ActivityCallbacksBase();
    }

    /**
     * Locks each screen marked with OrientationLocker.OrientationRule to the orientation of the
     * panel settings.
     */
    public static Application.ActivityLifecycleCallbacks activityGuard() {
        return new OrientationLocker(new Predicate<Activity>() {
            @Override
            public boolean apply(Activity activity) {
                return activity.getClass().isAnnotationPresent(OrientationLocker.OrientationRule.class);
            }
        }, new AppConfig(new DeviceInfo(AppEnvironment.getAppContext()), AppContext.config));
    }

    // The location services' shared ranger and entrance detector, built by the first service.
    public static BeaconRanger beaconRanger;
    public static NearbyEntranceDetector entranceDetector;

    // For the tour list: a tile image's colour (its centre pixel), or the overlay colour
    // when the image is no file that decodes.
    public static int fromImageUrl(String url) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
        return bitmap == null ? AppContext.overlayColor : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
