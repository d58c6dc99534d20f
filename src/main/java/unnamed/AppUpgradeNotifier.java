package unnamed;

import android.content.SharedPreferences;

import rx.Completable;
import rx.functions.Action0;

/**
 * Compares the running app version with the one stored in the preferences and tells the listener
 * when they differ, then stores the running one.
 */
public class AppUpgradeNotifier {

    public static final String KEY_APP_VERSION = "app_version";

    public static Completable notifyingAppUpgrade(final Provider<Integer> appVersionProvider,
                                                  final SharedPreferences preferences,
                                                  final UpgradeListener listener) {
        return Completable.fromAction(new Action0() {
            @Override
            public void call() {
                int oldVersion = preferences.getInt(KEY_APP_VERSION, 0);
                int newVersion = appVersionProvider.get();
                if (oldVersion != newVersion) {
                    listener.onUpgrade(oldVersion, newVersion);
                    // Stored only after the listener ran, so a failed upgrade is retried.
                    preferences.edit().putInt(KEY_APP_VERSION, newVersion).commit();
                }
            }
        });
    }
}
