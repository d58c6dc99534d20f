/*
 * Application startup that wires the app's shared services in one fixed sequence inside onCreate.
 * It first initializes modules, then stores network, data and position objects as static
 * AppContext fields under a lock, then configures the settings engine, the content SDK with a base
 * URL provider, the content component, its database, kiosk mode and onboarding colors. It ends by
 * registering ten activity lifecycle callbacks and two broadcast receivers on the app's intent
 * sender, one for the default notification action and one for the GPS start action.
 */
package io.calvaza.app;

import android.content.IntentFilter;
import android.graphics.Color;

import io.calvaza.android.kiosk.activities.DefaultKioskActivity;
import io.calvaza.app.receivers.ShowDefaultNotificationReceiver;
import io.calvaza.app.receivers.StartGpsReceiver;

import okhttp3.OkHttpClient;

import unnamed.AndroidResources;
import unnamed.AppEnvironment;
import unnamed.AppContext;
import unnamed.AppSetup;
import unnamed.AppStarter;
import unnamed.BaseApplication;
import unnamed.ColorCompat;
import unnamed.ColorResolver;
import unnamed.ContinuumSdk;
import unnamed.DataStore;
import unnamed.DatabaseHolder;
import unnamed.GpsStateListener;
import unnamed.InitConfig;
import unnamed.IntentSender;
import unnamed.Kiosk;
import unnamed.KioskNetwork;
import unnamed.Listener;
import unnamed.MessageHandler;
import unnamed.MiniProgrammatorBuilder;
import unnamed.OnboardingDefaults;
import unnamed.PrefsPositionStore;
import unnamed.PrefsWrapper;
import unnamed.Provider;
import unnamed.ReceiverRegistry;
import unnamed.ServiceLocator;
import unnamed.SessionModule;
import unnamed.StartupModule;
import unnamed.StorageModule;
import unnamed.Strings;
import unnamed.AnalyticsTracker;
import unnamed.TransferEventSink;
import unnamed.CalvazaUpdater;

public class CalvazaApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        StartupModule.init(this);
        ((AppStarter)ColorResolver.appStarter()).init(this);
        AnalyticsTracker.init(this);
        MessageHandler.init(this);

        AppSetup builder = AppContext.setup(this);
        builder.setStringEncoder(KioskNetwork.createStringEncoder());
        builder.setLimit(-1);
        builder.apply();

        // This must run before the CalvazaUpdater providers are read further down and by the base
        // URL provider.
        CalvazaUpdater.initialize(KioskNetwork.createDownloadBuilder());
        DatabaseHolder.initialize(this, AppContext.databaseConfig(), "calvaza.db", 2);
        new OkHttpClient.Builder().build();
        final DataStore contentQueryDataStore = KioskNetwork.createDataStore();
        final OkHttpClient httpClient = KioskNetwork.getDefaultClient();
        // The four fields are set together under the class lock, so code that also locks on
        // AppContext.class sees them as one set.
        synchronized (AppContext.class) {
            AppContext.positionStore = new PrefsPositionStore(this);
            AppContext.dataStore = contentQueryDataStore;
            AppContext.httpClient = httpClient;
            AppContext.transferEventSink = new TransferEventSink();
        }

        MiniProgrammatorBuilder miniProgrammatorBuilder = new MiniProgrammatorBuilder(getApplicationContext());
        miniProgrammatorBuilder.setStringEncoder(KioskNetwork.createStringEncoder());
        miniProgrammatorBuilder.setSettingsFileProvider(CalvazaUpdater.getSettingsFileProvider());
        miniProgrammatorBuilder.setResources(new AndroidResources(getApplicationContext()));
        miniProgrammatorBuilder.setSettingsAssetFolderProvider(CalvazaUpdater.getSettingsAssetFolderProvider());
        AppContext.setMiniProgrammator(miniProgrammatorBuilder);

        final InitConfig continuumConfig = new InitConfig(getApplicationContext());
        // Computed on each get call from the manifest's base URL: an empty one falls back to the
        // fixed default, one without a trailing slash gets one appended, so a base ending in /api
        // yields /api/, and one already ending in a slash is kept as is.
        continuumConfig.setBaseUrlProvider(new Provider<String>() {
            @Override
            public String get() {
                String baseUrl = CalvazaUpdater.getManifestExtractor().baseUrl();
                String toursUrl = "";

                if (Strings.isEmpty(baseUrl)) {
                    toursUrl = "http://api.content-platform.example/";
                } else if (!baseUrl.endsWith("/")) {
                    toursUrl = baseUrl + "/";
                } else {
                    toursUrl = baseUrl;
                }

                return toursUrl;
            }
        });
        continuumConfig.setStorage(StorageModule.storage());
        continuumConfig.setHttpClient(KioskNetwork.getDefaultClient());
        continuumConfig.setComponent(ColorResolver.continuumComponent());
        continuumConfig.setSession(SessionModule.session());
        continuumConfig.setToursqlFileProvider(CalvazaUpdater.getToursqlFileProvider());
        ContinuumSdk.init(continuumConfig);

        final AppContext.Builder wezBuilder = new AppContext.Builder(getApplicationContext());
        wezBuilder.setAutoInit(true);
        wezBuilder.setContentComponent(ColorResolver.contentComponent());
        wezBuilder.setStringDecoder(KioskNetwork.createStringDecoder());
        wezBuilder.setCachingEnabled(true);
        wezBuilder.setTimeout(600);
        wezBuilder.setPicasso(KioskNetwork.getPicasso());
        AppContext.init(wezBuilder);


        // A second ContinuumSdk step, through its builder, attaches the storage database after the
        // InitConfig-based init above.
        final ContinuumSdk.Builder builder2 = ContinuumSdk.builder(this);
        builder2.setDatabase(StorageModule.database());
        builder2.build2();

        Kiosk.Builder kioskBuilder = Kiosk.builder(this);
        // Kiosk lock off, DefaultKioskActivity as the activity and auto start on; the listener is
        // a no-op, so kiosk events get no handling here.
        kioskBuilder.setLocked(false);
        kioskBuilder.setActivityClass(DefaultKioskActivity.class);
        kioskBuilder.setListener(Listener.NO_OP);
        kioskBuilder.setMetadata(KioskNetwork.loadKioskMetadata());
        kioskBuilder.setDownloadRequester(KioskNetwork.createDownloadRequester());
        kioskBuilder.setAutoStart(true);
        kioskBuilder.apply();

        OnboardingDefaults.Builder onboardingDefaults = OnboardingDefaults.builder(this);
        // The dark blue resource color is resolved and then given alpha 0.9, so the onboarding
        // background is slightly see-through under the white text.
        onboardingDefaults.setBackgroundColor(AppContext.applyAlpha(0.9F, ColorResolver.resolve(ColorCompat.getColor(this, R.color.calvaza_dark_blue))));
        onboardingDefaults.setTextColor(Color.WHITE);
        onboardingDefaults.apply();

        // All ten callbacks come from ColorResolver and are called for every activity in the order
        // they are registered here.
        registerActivityLifecycleCallbacks(ColorResolver.activityWatcher());
        registerActivityLifecycleCallbacks(ColorResolver.activityObserver());
        registerActivityLifecycleCallbacks(ColorResolver.activityMonitor());
        registerActivityLifecycleCallbacks(ColorResolver.activityListener());
        registerActivityLifecycleCallbacks(ColorResolver.activityRecorder());
        registerActivityLifecycleCallbacks(ColorResolver.activityHook());
        registerActivityLifecycleCallbacks(ColorResolver.activityHandler());
        registerActivityLifecycleCallbacks(ColorResolver.activityTracker());
        registerActivityLifecycleCallbacks(ColorResolver.activityNotifier());
        registerActivityLifecycleCallbacks(ColorResolver.activityGuard());

        final IntentSender bus = ServiceLocator.intentSender();
        ShowDefaultNotificationReceiver receiver = new ShowDefaultNotificationReceiver();
        IntentFilter filter = new IntentFilter("io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT");
        ((ReceiverRegistry)bus).registerReceiver(receiver, filter);
        // The rules' START_GPS starts the GPS service; the start is noted in the default preferences.
        bus.registerReceiver(new StartGpsReceiver(new GpsStateListener(new PrefsWrapper(AppEnvironment.defaultPreferences, AppEnvironment.defaultPreferences.edit()))),
                new IntentFilter("io.calvaza.android.rulesengine.intent.action.START_GPS"));
    }

    @Override
    public void onTrimMemory(int level) {
        // Only defers to the base class; nothing app-specific is trimmed here.
        super.onTrimMemory(level);
    }
}
