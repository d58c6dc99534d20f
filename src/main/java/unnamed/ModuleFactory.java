package unnamed;

import android.util.Log;

import io.calvaza.android.rulesengine.android.converters.RawPathToContentTextConverter;

import java.util.concurrent.Executors;

/**
 * Creates the objects of a module, one per scope.
 */
public class ModuleFactory {

    // Creates the app's rules engine (AppRouter.eventBus, which SplashActivity loads) and the scripts' answers over it.
    public ModuleFactory() {
        JsEngine engine = new JsEngine(Executors.newSingleThreadExecutor(), new RawPathToContentTextConverter());
        AppRouter.eventBus = new RequestDispatcher(engine, new TimerScheduler(), new NativeCallback(),
                new LogCallback(Log.DEBUG), new EventScriptConverter(), "rules.js");
        AppRouter.instance = new PoiIconQueries(engine);
        AppRouter.notificationSettings = new NotificationSettings(engine);
    }
}
