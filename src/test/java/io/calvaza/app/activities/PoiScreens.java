package io.calvaza.app.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.calvaza.android.rulesengine.android.converters.RawPathToContentTextConverter;
import io.calvaza.android.rulesengine.engine.jscore.JsCoreEngine$1;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.ContinuumSdk;
import unnamed.DatabaseProvider;
import unnamed.EventScriptConverter;
import unnamed.JsEngine;
import unnamed.LogCallback;
import unnamed.MapSettings;
import unnamed.NativeCallback;
import unnamed.NotificationSettings;
import unnamed.PoiIconQueries;
import unnamed.RequestDispatcher;

/**
 * The POI screens' tests: the sample content in place, the shipped rules run at once with the
 * app's native callback, and the detail screens that the rules open. The content's copy and reset
 * serve the other tests over the sample content too.
 */
public final class PoiScreens {

    static final String EXTRA = "io.calvaza.android.rulesengine.intent.extra.";

    static File contentFolder() {
        return ((DatabaseProvider) ContinuumSdk.getRepository()).dataSource.dirProvider.get().getParentFile();
    }

    /** The sample content (the build's database) in place of the app's. */
    public static void copyContent() throws IOException {
        File db = ((DatabaseProvider) ContinuumSdk.getRepository()).dataSource.dirProvider.get();
        db.getParentFile().mkdirs();
        Files.copy(new File("target/assets/calvaza-ui/toursql.sqlite").toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void setUp(String rules) throws IOException {
        copyContent();
        MapSettings.instance.cache.clear();
        RequestDispatcher dispatcher = new RequestDispatcher(new JsEngine(Runnable::run, new RawPathToContentTextConverter()), null,
                new NativeCallback(), new LogCallback(3), new EventScriptConverter(), "rules.js");
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        engine.executor.execute(new JsCoreEngine$1(engine, "callNative", dispatcher.nativeCallback));
        engine.executor.execute(new JsCoreEngine$1(engine, "log_d", new LogCallback(3)));
        engine.evaluate(engine.converter.convert("rules.js"));
        engine.evaluate(rules);
        AppRouter.eventBus = dispatcher;
        AppRouter.instance = new PoiIconQueries(engine);
        AppRouter.notificationSettings = new NotificationSettings(engine);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The POIs whose detail the screens started since setUp, in order. */
    static List<String> openedPois() {
        List<String> pois = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if ("io.calvaza.android.rulesengine.intent.action.LAUNCH_POI_DETAIL".equals(intent.getAction())) {
                pois.add(intent.getStringExtra(EXTRA + "POI_ID"));
            }
        }
        return pois;
    }

    /** Closes the content database (Robolectric keeps statics between tests). */
    public static void reset() {
        DatabaseProvider database = (DatabaseProvider) ContinuumSdk.repository;
        if (database != null && database.databaseExecutor != null) {
            database.databaseExecutor.database.close();
        }
        ContinuumSdk.repository = null;
    }

    private PoiScreens() {
    }
}
