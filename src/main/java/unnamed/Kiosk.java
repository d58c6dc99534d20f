package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

import rx.Single;

/**
 * The kiosk mode: while it runs, each started activity is put into lock task mode (when the app
 * is the device owner), except the kiosk's own activity, which is left unlocked.
 */
public class Kiosk {

    public static Kiosk instance;

    public final Application application;
    public final LockTaskController lockController;
    public final Class<? extends Activity> activityClass;
    public final Listener listener;
    public KioskLifecycleCallbacks callbacks;

    public Kiosk(Builder builder) {
        this.application = builder.application;
        this.lockController = new LockTaskController();
        this.lockController.locked = builder.locked;
        this.activityClass = builder.activityClass;
        this.listener = builder.listener;
    }

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    /**
     * Registers the lock callbacks and tells the listener. A kiosk that is not set up as device
     * owner goes on unlocked.
     */
    public void start() {
        callbacks = new KioskLifecycleCallbacks(lockController, application.getPackageName(), activityClass,
                false, new ArrayList<String>());
        application.registerActivityLifecycleCallbacks(callbacks);
        listener.onStart();
    }

    public static class Builder {

        public final Application application;
        public boolean locked;
        public Class<? extends Activity> activityClass;
        public Listener listener = Listener.NO_OP;
        public Single<KioskMetadata> metadata;
        public DownloadRequester downloadRequester;
        public boolean autoStart;

        public Builder(Application application) {
            this.application = application;
        }

        /**
         * Whether the lock task is taken to be running already.
         */
        public Builder setLocked(boolean locked) {
            this.locked = locked;
            return this;
        }

        /**
         * The kiosk's own activity, which is never locked.
         */
        public Builder setActivityClass(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMetadata(Single<KioskMetadata> metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setDownloadRequester(DownloadRequester downloadRequester) {
            this.downloadRequester = downloadRequester;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        /**
         * Hands the metadata and the downloader to the update screens, and starts the kiosk when
         * autoStart is set.
         */
        public Kiosk apply() {
            Kiosk kiosk = new Kiosk(this);
            synchronized (Kiosk.class) {
                instance = kiosk;
                UpdateController.availability = metadata;
                UpdateController.downloader = downloadRequester;
            }
            if (autoStart) {
                kiosk.start();
            }
            return kiosk;
        }
    }
}
