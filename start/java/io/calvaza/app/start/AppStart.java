package io.calvaza.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The host's part, not a test: starts the app under Robolectric as Android would (the manifest's
 * application, then its launcher activity or the one named by -Dstart.activity, with the string
 * extras of -Dstart.extras=key=value,key=value) and prints what the screen shows.
 */
@RunWith(AppStart.Host.class)
@Config(sdk = 35)
public class AppStart {

    static final String APPLICATION = "io.calvaza.app.CalvazaApplication";

    /** Says so, and starts nothing, while the app's own class is left out of the build. */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        public void run(RunNotifier notifier) {
            if (!isBuilt(APPLICATION)) {
                System.out.println(APPLICATION + " does not compile yet: it is left out of the build (see README.md), so the app cannot start.");
                return;
            }
            super.run(notifier);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println(APPLICATION + ".onCreate ran to its end.");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.get(0).activityInfo.name;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            name = launcher;
        }
        if (!isBuilt(name)) {
            System.out.println(name + " does not compile yet: it is left out of the build (see README.md).");
            return;
        }
        bindServices(app);
        if (!name.equals(launcher)) {
            // As on a device where the app was opened before: the launcher has put the content in place.
            open(launcher, new Intent().setClassName(app, launcher));
            shadowOf(app).clearNextStartedActivities();
        }
        Intent intent = new Intent().setClassName(app, name);
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        Activity activity = open(name, intent);

        System.out.println("Screen: " + name);
        print(activity.getWindow().getDecorView(), "  ");
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("Started: " + next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String name, Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The app's background work (content update, rules engine) posts its results to the main
        // thread: let it run for a few seconds, as a device would before a person looks.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Android creates a bound service when a screen binds it; Robolectric hands a binding only the
     * binder it was given, so the host creates the app's own services and gives it theirs.
     */
    @SuppressWarnings("unchecked")
    private static void bindServices(Application app) throws Exception {
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            if (!info.name.startsWith("io.calvaza.") || !isBuilt(info.name)) {
                continue;
            }
            try {
                Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(info.name)).create().get();
                IBinder binder = service.onBind(new Intent().setClassName(app, info.name));
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), binder);
                }
            } catch (RuntimeException e) {
                System.out.println("Service " + info.name + " can't be bound: " + e);
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            if (bitmap != null) {
                line.append(" [picture ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append(']');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, AppStart.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
