/*
 * Starts the script-based rules engine, shows the splash video and logo, and moves the app past
 * the splash once a locale is chosen and the assets are on disk. onCreate binds native callbacks
 * into the script engine, evaluates the scripts, schedules a periodic tick and runs APP_START. It
 * then sends a "Splash" screen hit and wires up the language list, the presenter and a broadcast
 * receiver that reloads the locales. Each onResume repeats the video, animation and asset sync
 * until mAssetsReady is set. The language list, the permission result and the click handlers all
 * lead to quitSplash. quitSplash uses the shared localeState.enabled flag to choose between a
 * language-select event and the app-ready event.
 */
package io.calvaza.app.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.calvaza.android.rulesengine.CalvazaEngine$1;
import io.calvaza.android.rulesengine.engine.jscore.JsCoreEngine$1;
import io.calvaza.app.R;
import io.calvaza.app.views.group.languages.LanguageRecyclerView;
import io.calvaza.app.views.video.SplashVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

import unnamed.EventKeys;
import unnamed.PanelConfigParser;
import unnamed.SplashSubscriber;
import unnamed.EventBuilder;
import unnamed.EventSender;
import unnamed.AnalyticsEvent;
import unnamed.NavigationActivity;
import unnamed.SharedPrefsStore;
import unnamed.MediaItem;
import unnamed.CalvazaUpdater;
import unnamed.LogCallback;
import unnamed.AnalyticsTracker;
import unnamed.Controllable;
import unnamed.SplashInitFunc;
import unnamed.ContinuumSdk;
import unnamed.JsEngine;
import unnamed.JsEngine.EvalTask;
import unnamed.SplashLocaleAction;
import unnamed.CommonUtils;
import unnamed.EventType;
import unnamed.SplashPresenter;
import unnamed.DatabaseProvider;
import unnamed.AppContext;
import unnamed.EventBus;
import unnamed.ItemSink;
import unnamed.RequestDispatcher;
import unnamed.ObservableHolder;
import unnamed.RunnableTimerTask;
import unnamed.PreferenceLocaleProvider;
import unnamed.TimerScheduler;
import unnamed.MapSettings;
import unnamed.StringUtils;
import unnamed.PermissionHelper;
import unnamed.SplashContract;
import unnamed.EventContext;
import unnamed.ItemClickListener;
import unnamed.SyncTransformer;
import unnamed.ServiceLocator;
import unnamed.AppRouter;
import unnamed.BroadcastRegistry;
import unnamed.ComponentHolder;

/**
 * Activity responsible for displaying locales to the user as well as handling
 * which version of Start event being sent
 */
public class SplashActivity extends NavigationActivity
        implements SplashContract{

    public final EventBus engine = AppRouter.eventBus;
    public final ObservableHolder localeState = ComponentHolder.localeHolder();
    public final LanguageSelectListener listener = new LanguageSelectListener();
    /**
     * Cancels the presenter's current locale subscription before starting a new one, so only one
     * locale load feeds SplashLocaleAction at a time. The receiver is registered in onCreate only
     * after the presenter exists, because onReceive reads it.
     */
    public final BroadcastReceiver localeReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            // reload the available locales
            SplashPresenter splashPresenter = SplashActivity.this.presenter;
            splashPresenter.subscription.unsubscribe();
            // Emits the supported locales one at a time and collects them into a single list for
            // SplashLocaleAction; errors go to ItemSink.
            splashPresenter.subscription = Observable.from(((PreferenceLocaleProvider) splashPresenter.localeProvider).supportedLocales.get())
                    .toList()
                    .subscribe(new SplashLocaleAction(splashPresenter), new ItemSink());
        }
    };

    public SplashVideoView mVideoView;
    /**
     * Becomes true only after all four asset files are found on disk; while it is false, every
     * onResume plays the video, animates the logo and syncs the assets again.
     */
    public boolean mAssetsReady;
    public View mPermissionView, mLogoView;
    public View mSiteView;
    public LanguageRecyclerView languageList;
    public SplashPresenter presenter;
    /**
     * Held so onPause can cancel a pending sync chain; each onResume that starts a sync replaces
     * it.
     */
    private Subscription assetSubscription;
    /**
     * Read from the locale provider when the activity is constructed, then overwritten by
     * onLocaleSet and by a language tap; quitSplash sends it with the select-language event.
     */
    public String locale = ((PreferenceLocaleProvider) ComponentHolder.localeProvider()).getLocale();

    @Override
    public void onCreate(Bundle instanceState){
        super.onCreate(instanceState);

        setContentView(R.layout.activity_splash);

        // load the rules engine: register the native functions, evaluate the scripts and schedule the ticks
        RequestDispatcher dispatcher = (RequestDispatcher) engine;
        // Left empty, so only the dispatcher's own scripts are evaluated below.
        String[] extraScripts = new String[0];
        JsEngine nativeEngine = (JsEngine) dispatcher.scriptEngine;
        // Binds callNative to the dispatcher's native callback; the four log bindings that follow
        // use LogCallback, and log_i and log_i_clear share the same argument, 4. Each binding is
        // queued as a task on the engine's executor.
        nativeEngine.executor.execute(new JsCoreEngine$1(nativeEngine, "callNative", dispatcher.nativeCallback));
        JsEngine logEngine = (JsEngine) dispatcher.scriptEngine;
        logEngine.executor.execute(new JsCoreEngine$1(logEngine, "log", new LogCallback(2)));
        JsEngine logDebugEngine = (JsEngine) dispatcher.scriptEngine;
        logDebugEngine.executor.execute(new JsCoreEngine$1(logDebugEngine, "log_d", new LogCallback(3)));
        JsEngine logInfoEngine = (JsEngine) dispatcher.scriptEngine;
        logInfoEngine.executor.execute(new JsCoreEngine$1(logInfoEngine, "log_i", new LogCallback(4)));
        JsEngine logInfoClearEngine = (JsEngine) dispatcher.scriptEngine;
        logInfoClearEngine.executor.execute(new JsCoreEngine$1(logInfoClearEngine, "log_i_clear", new LogCallback(4)));
        // Copies the dispatcher's script list into a new ArrayList, so appending the extras does
        // not change dispatcher.scripts.
        ArrayList<String> scripts = new ArrayList<>(dispatcher.scripts);
        scripts.addAll(Arrays.asList(extraScripts));
        for(String script : scripts){
            JsEngine scriptEngine = (JsEngine) dispatcher.scriptEngine;
            // Each script passes through the engine's converter and is evaluated, in list order.
            scriptEngine.evaluate(scriptEngine.converter.convert(script));
        }
        TimerScheduler scheduler = (TimerScheduler) dispatcher.scheduler;
        // Wraps the dispatcher's CalvazaEngine$1 task and schedules it with no initial delay and a
        // 1000 ms period.
        scheduler.timer.scheduleAtFixedRate(new RunnableTimerTask(scheduler, new CalvazaEngine$1(dispatcher)), 0L, 1000L);
        // Throws NullPointerException if the dispatcher has no logger, which stops onCreate before
        // the log line runs.
        Objects.requireNonNull(dispatcher.logger);
        Log.d(RequestDispatcher.TAG, "calvaza engine loaded.");

        // start the rules engine
        RequestDispatcher startDispatcher = (RequestDispatcher) engine;
        JsEngine startEngine = (JsEngine) startDispatcher.scriptEngine;
        // APP_START() is queued on the same executor as the bindings above, and after them.
        startEngine.executor.execute(new EvalTask(startEngine, "APP_START();"));
        Objects.requireNonNull(startDispatcher.logger);
        Log.d(RequestDispatcher.TAG, "calvaza engine started.");

        // dispatch the analytics call
        EventBuilder sessionEvent = new EventBuilder();
        synchronized(sessionEvent){
            // Marks the event as a session start with the value "1", before the screen hit is
            // built from it.
            sessionEvent.set(EventKeys.SESSION_START, Integer.toString(1));
        }
        EventContext context = new EventContext(sessionEvent);
        // Sends a screen hit with path "/" and screen name "Splash" through the AnalyticsTracker
        // instance.
        EventContext.ScreenBuilder screen = new EventContext.ScreenBuilder(context, "/");
        screen.screenName = "Splash";
        screen.send(AnalyticsTracker.getInstance());

        mPermissionView = findViewById(R.id.permission_view);
        mSiteView = findViewById(R.id.site_view);
        mVideoView = (SplashVideoView) findViewById(R.id.splash_video);
        mLogoView = findViewById(R.id.splash_logo);

        languageList = (LanguageRecyclerView) findViewById(R.id.language_list);
        languageList.setOnItemSelectedListener(listener);

        // Must be created before localeReceiver is registered, because onReceive dereferences the
        // presenter.
        presenter = new SplashPresenter(this, ComponentHolder.localeProvider());

        // The receiver reloads locales whenever this LAUNCH_CHOOSE_LANGUAGE action is broadcast;
        // onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("io.calvaza.android.rulesengine.intent.action.LAUNCH_CHOOSE_LANGUAGE");
        ((BroadcastRegistry) ServiceLocator.broadcasts()).manager.register(localeReceiver, filter);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        ((BroadcastRegistry) ServiceLocator.broadcasts()).manager.unregister(localeReceiver);
        // Ends whatever locale subscription the presenter currently holds, including one the
        // receiver replaced.
        presenter.subscription.unsubscribe();
    }

    /**
     * Expects each list item to be a locale String, because onItemClick casts it directly. A tap
     * sends a "Choix de langue" analytics event, saves the locale and then leaves the splash.
     */
    public class LanguageSelectListener implements ItemClickListener{

        @Override
        public void onItemClick(View view, Object item, int position){
            String selectedLocale = (String) item;
            EventContext context = new EventContext();
            EventSender sender = AnalyticsTracker.getInstance();
            EventBuilder event = new EventBuilder(context.baseEvent);
            // URL_PATH and EVENT_NAME are set to null on purpose; only the category and the chosen
            // locale as action carry data.
            event.set(EventKeys.URL_PATH, null);
            event.set(EventKeys.EVENT_CATEGORY, "Choix de langue");
            event.set(EventKeys.EVENT_ACTION, selectedLocale);
            event.set(EventKeys.EVENT_NAME, null);
            sender.track(event);

            // store the selected locale, then continue
            SplashPresenter splashPresenter = SplashActivity.this.presenter;
            SharedPrefsStore store = (SharedPrefsStore) ((PreferenceLocaleProvider) splashPresenter.localeProvider).preferences;
            // Saves the locale under "user-locale", the same key buildAppReadyEvent reads back for
            // its language params.
            store.editor.putString("user-locale", selectedLocale);
            store.editor.apply();
            // Reaches the activity through presenter.view and repeats what onLocaleSet does: it
            // stores the locale, hides the list and calls quitSplash.
            SplashActivity activity = (SplashActivity) splashPresenter.view;
            activity.locale = selectedLocale;
            activity.languageList.setVisibility(View.GONE);
            activity.quitSplash();
        }
    }

    /**
     * Stores the locale, hides the language list and continues through quitSplash.
     */
    public void onLocaleSet(String locale){
        this.locale = locale;
        languageList.setVisibility(View.GONE);
        quitSplash();
    }

    /**
     * Sends app-ready only while localeState.enabled is false. buildAppReadyEvent then sets the
     * flag to true, so a second call sends EVENT_SELECT_LANGUAGE with languageParams(locale)
     * instead.
     */
    public final void quitSplash(){
        if(localeState.enabled){
            // already launched: only report the selected language
            ((RequestDispatcher) engine).handle(new AnalyticsEvent(EventType.EVENT_SELECT_LANGUAGE,
                    CommonUtils.languageParams(locale)));
        }else{
            ((RequestDispatcher) engine).handle(buildAppReadyEvent());
        }
    }

    public final AnalyticsEvent buildAppReadyEvent(){
        Map<String, String> params;
        // Is true when "app-has-been-launched" is missing or false. It must be read before the
        // flag is written as true below, or it would always come out false.
        final boolean firstLaunch = !((SharedPrefsStore) localeState.source).preferences
                .getBoolean("app-has-been-launched", false);
        localeState.enabled = true;
        SharedPrefsStore launchStore = (SharedPrefsStore) localeState.source;
        launchStore.editor.putBoolean("app-has-been-launched", true);
        launchStore.editor.apply();

        // Builds the params from the stored "user-locale", which is null if no locale was ever
        // saved.
        params = CommonUtils.languageParams(((SharedPrefsStore) ((PreferenceLocaleProvider) ComponentHolder.localeProvider()).preferences)
                .preferences.getString("user-locale", null));

        final PanelConfigParser config = (PanelConfigParser) AppContext.config;
        // Reads the advertisement-screen flag from the panel config and returns null when the key
        // gives no string.
        final String headerOn = config.asString(config.query.root
                .get("template.mobile2.advertisement.screen.enabled"));


        String headerOnWithQuotes = null;
        if(headerOn != null){
            // Passes a quote character, the value and a quote character to StringUtils.join; when
            // headerOn is null, showAdvertisement is put as null.
            headerOnWithQuotes = StringUtils.join("\"", headerOn, "\"");
        }

        params.put("showAdvertisement", headerOnWithQuotes);
        // Stored as the text "true" or "false".
        params.put("isFirstLaunch", String.valueOf(firstLaunch));

        return new AnalyticsEvent(EventType.EVENT_APP_READY, params);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Is null until an onResume starts a sync, and stays null if the assets were ready before
        // the first resume.
        if(assetSubscription != null){
            assetSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        if(!mAssetsReady){
            Controllable video = mVideoView;
            MediaItem.Builder item = new MediaItem.Builder();
            item.uri = "asset:///videos/splashscreen.mp4";
            // The current time in milliseconds is appended to "splash", so each resume loads the
            // video under a new id.
            item.id = StringUtils.newBuilder("splash")
                    .append(System.currentTimeMillis())
                    .toString();

            boolean videoLoaded = video.load(item.build());
            if(videoLoaded){
                // Playback is posted to the view's message queue and only happens when load
                // reports success.
                mVideoView.post(new Runnable(){
                    @Override
                    public void run(){
                        mVideoView.play();
                    }
                });
            }

            // The logo starts transparent at 1.2 times its size and animates to opaque at normal
            // size over 3000 ms.
            mLogoView.setAlpha(0);
            mLogoView.setScaleX(1.2f);
            mLogoView.setScaleY(1.2f);
            mLogoView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(mLogoView, View.ALPHA, 1f),
                    ObjectAnimator.ofFloat(mLogoView, View.SCALE_X, 1f),
                    ObjectAnimator.ofFloat(mLogoView, View.SCALE_Y, 1f));
            set.setDuration(TimeUnit.SECONDS.toMillis(3));
            set.start();

            // Clear the cache
            MapSettings.instance.cache.clear();
            // Release the current database connection
            DatabaseProvider databaseProvider = (DatabaseProvider) ContinuumSdk.getRepository();
            // Closes the repository's open database, if there is one, and clears its executor, so
            // the repository holds no database until a new executor is set.
            SQLiteDatabase database = databaseProvider.databaseExecutor == null ? null : databaseProvider.databaseExecutor.database;
            if(database != null){
                database.close();
                databaseProvider.databaseExecutor = null;
            }

            Observable assets = CalvazaUpdater.getUpdater();
            SplashSubscriber subscriber = new SplashSubscriber();
            // The asset update runs through SyncTransformer with its errors turned into
            // completion, and it is merged with the video's ready signal, so both must finish.
            // After that, SplashInitFunc runs only if shouldCompleteSync was true when this chain
            // was built, not when it runs.
            assetSubscription = assets.compose(new SyncTransformer(subscriber))
                    .toCompletable()
                    .onErrorComplete()
                    .mergeWith(mVideoView.readySignal.toCompletable())
                    .andThen(shouldCompleteSync() ? Completable.defer(new SplashInitFunc(this)) : Completable.complete())
                    .subscribe(new Action0(){
                        @Override
                        public void call(){
                            File manifest = (File) CalvazaUpdater.getManifestFileProvider().get();
                            File settings = (File) CalvazaUpdater.getSettingsFileProvider().get();
                            File tourSql = (File) CalvazaUpdater.getToursqlFileProvider().get();
                            File asset = (File) CalvazaUpdater.getAssetDefinitionProvider().get();
                            // All four files must exist. Otherwise the callback does nothing,
                            // mAssetsReady stays false, and the next onResume tries again.
                            boolean assetsOk = manifest.exists() && settings.exists()
                                    && tourSql.exists() && asset.exists();
                            if(assetsOk){
                                // Runs in this order: start the app, hide the progress view, send
                                // app-ready, then mark the assets ready.
                                AppContext.appStartup.start();
                                final View view = findViewById(R.id.splash_progress);
                                view.setVisibility(View.GONE);
                                ((RequestDispatcher) engine).handle(buildAppReadyEvent());
                                mAssetsReady = true;
                            }
                        }
                    });
        }
    }

    /**
     * Returns the "system-should-sync-local-assets" preference, which is false when it is unset.
     */
    private boolean shouldCompleteSync(){
        return ((SharedPrefsStore) CommonUtils.createPreferencesEditor()).preferences
                .getBoolean("system-should-sync-local-assets", false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults){
        switch(requestCode){
            // Code 14 matches the request made in onGrantClick; the splash is left whether or not
            // the permission was granted.
            case 14:
                quitSplash();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * OnClick callback registered in the xml
     */
    public void onUserOutClick(final View view){
        quitSplash();
    }

    /**
     * OnClick callback registered in the xml
     */
    public void onUserOnSiteClick(final View view){
        // Hides the site choice, then either shows the location-permission panel or leaves the
        // splash at once when the permission is already held.
        mSiteView.setVisibility(View.GONE);
        // check permission to show it (or not)
        final String permission = "android.permission.ACCESS_FINE_LOCATION";
        if(CommonUtils.lacksPermission(this, permission)){
            // bind the views explicitly
            final TextView message = (TextView) findViewById(R.id.permission_message);
            final TextView skip = (TextView) findViewById(R.id.permission_skip);
            final TextView grant = (TextView) findViewById(R.id.permission_grant);

            // Binds each panel text to its configured template key before the panel is shown.
            AppContext.textBinder.bind(message, "template.rmngp.splash.screen.permission.message.text.content");
            AppContext.textBinder.bind(skip, "template.rmngp.splash.screen.permission.skip.text.content");
            AppContext.textBinder.bind(grant, "template.rmngp.splash.screen.permission.grant.text.content");

            mPermissionView.setVisibility(View.VISIBLE);
        }else{
            // skip it
            quitSplash();
        }
    }

    /**
     * OnClick callback registered in the xml
     */
    public void onIgnoreClick(final View view){
        quitSplash();
    }

    /**
     * OnClick callback registered in the xml
     */
    public void onGrantClick(final View view){
        // Request code 14 routes the result to quitSplash in onRequestPermissionsResult.
        PermissionHelper.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 14);
    }
}
