/*
 * Robolectric tests of the rules engine: a JavaScript engine with native functions registered,
 * scripts evaluated and events turned into native calls. load registers callNative and log_d on a
 * dispatcher's engine and then evaluates its scripts; the two-argument load builds a dispatcher
 * whose engine runs every task inline, so results are visible as soon as a call returns. The
 * recorder collects each native-call string in calls, while other tests pass a real NativeCallback
 * and check the broadcasts, started activities or notifications it produces. The first test uses
 * the application's own dispatcher and polls the log instead.
 */
package io.calvaza.android.rulesengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import io.calvaza.android.rulesengine.engine.jscore.JsCoreEngine$1;
import io.calvaza.app.CalvazaApplication;
import io.calvaza.app.receivers.ShowDefaultNotificationReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.AnalyticsEvent;
import unnamed.AppContext;
import unnamed.AppRouter;
import unnamed.ApplicationHolder;
import unnamed.BroadcastRegistry;
import unnamed.Converter;
import unnamed.DatabaseHolder;
import unnamed.EventScriptConverter;
import unnamed.EventType;
import unnamed.JsCallback;
import unnamed.JsEngine;
import unnamed.LogCallback;
import unnamed.NativeCallback;
import unnamed.PoiIconQueries;
import unnamed.RequestDispatcher;
import unnamed.RunnableTimerTask;
import unnamed.ServiceLocator;

/** The rules engine loaded as SplashActivity loads it, with its scripts calling back into Java. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RulesEngineTest {

    final List<String> calls = new ArrayList<>();
    /**
     * Adds the input to calls and returns null either way; the conditional only gives the lambda a
     * value to return.
     */
    final JsCallback recorder = input -> calls.add(input) ? null : null;

    /** SplashActivity.onCreate's steps, the ticks aside: the native functions, then the scripts. */
    static void load(RequestDispatcher dispatcher) {
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        // callNative is queued before the scripts are evaluated, so they can call into Java.
        engine.executor.execute(new JsCoreEngine$1(engine, "callNative", dispatcher.nativeCallback));
        // 3 is Log.DEBUG's value; the tests read these lines back through ShadowLog.
        engine.executor.execute(new JsCoreEngine$1(engine, "log_d", new LogCallback(3)));
        for (String script : dispatcher.scripts) {
            // The converter turns each script name into source text; the tests pass raw or a
            // lambda returning fixed source.
            engine.evaluate(engine.converter.convert(script));
        }
    }

    /** The same, on an executor that runs at once. */
    static RequestDispatcher load(JsCallback nativeCallback, Converter<String, String> scripts) {
        // Runnable::run as the executor makes each queued task run inline on the caller's thread.
        RequestDispatcher dispatcher = new RequestDispatcher(new JsEngine(Runnable::run, scripts), null,
                nativeCallback, new LogCallback(3), new EventScriptConverter(), "rules.js");
        load(dispatcher);
        return dispatcher;
    }

    static List<String> logged() {
        List<String> messages = new ArrayList<>();
        // Only messages under the dispatcher's tag are collected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(RequestDispatcher.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    @Config(application = CalvazaApplication.class)
    public void engineMadeAtAppStartRunsAppStartAndTicks() throws InterruptedException {
        // The dispatcher the application created at start, whose engine keeps its own executor, so
        // results are awaited below.
        RequestDispatcher dispatcher = (RequestDispatcher) AppRouter.eventBus;
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        load(dispatcher);
        // The shipped execAtEachSeconds does nothing; this one logs its count.
        engine.evaluate("execAtEachSeconds = function (n) { log_d('tick ' + n); };");
        RunnableTimerTask ticks = new RunnableTimerTask(dispatcher.scheduler, new CalvazaEngine$1(dispatcher));
        // Ticks start now and repeat every 1000 ms on the scheduler's timer thread.
        dispatcher.scheduler.timer.scheduleAtFixedRate(ticks, 0L, 1000L);
        engine.executor.execute(new JsEngine.EvalTask(engine, "APP_START();"));
        // Up to 500 polls with 10 ms sleeps, about five seconds, until both lines are logged; the
        // assertion then prints the whole log if they never appeared.
        for (int i = 0; i < 500 && !logged().containsAll(List.of("rules started", "tick 1")); i++) {
            Thread.sleep(10);
        }
        // Cancelled so the timer stops calling into the engine after the test.
        ticks.cancel();
        assertTrue(logged().toString(), logged().containsAll(List.of("rules started", "tick 1")));
    }

    @Test
    public void nativeCallsOpenTheirScreenElseReachTheReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.application = app;
        ServiceLocator.intentSender = null;
        // Both are nulled so the locator's accessors do not hand back instances left by another
        // test.
        ServiceLocator.broadcasts = null;
        List<String> received = new ArrayList<>();
        // Registered as SplashActivity registers its locale receiver.
        ((BroadcastRegistry) ServiceLocator.broadcasts()).manager.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("io.calvaza.android.rulesengine.intent.action.LAUNCH_CHOOSE_LANGUAGE"));
        NativeCallback callback = new NativeCallback();
        callback.apply("{\"action\":\"LAUNCH_CHOOSE_LANGUAGE\"}");
        // One action must become a broadcast to the receiver above, the other an activity start.
        callback.apply("{\"action\":\"LAUNCH_HOME\"}");
        // Idling the main looper delivers the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("io.calvaza.android.rulesengine.intent.action.LAUNCH_CHOOSE_LANGUAGE"), received);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("io.calvaza.app.activities.HomeActivity",
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Only one activity start: the language action must not also start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Reads res/raw from the class path, as RawPathToContentTextConverter does. */
    static String raw(String name) {
        // Files are read whole from res/raw on the class path and decoded as UTF-8.
        try (InputStream in = RulesEngineTest.class.getClassLoader().getResourceAsStream("res/raw/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shippedRulesStartAndOpenTheNextScreen() {
        RequestDispatcher dispatcher = load(recorder, RulesEngineTest::raw);
        JsEngine engine = (JsEngine) dispatcher.scriptEngine;
        engine.executor.execute(new JsEngine.EvalTask(engine, "APP_START();"));
        // With the inline executor, APP_START has logged by the time execute returns; the first
        // line under the tag must be its debug message.
        ShadowLog.LogItem started = ShadowLog.getLogsForTag(RequestDispatcher.TAG).get(0);
        assertEquals(Log.DEBUG, started.type);
        assertEquals("rules started", started.msg);

        Map<String, String> ready = new HashMap<>();
        // Values are JSON text, so strings carry their own quotes; here language is null and this
        // is a first launch.
        ready.put("language", null);
        ready.put("showAdvertisement", "\"true\"");
        ready.put("isFirstLaunch", "true");
        dispatcher.handle(new AnalyticsEvent(EventType.EVENT_APP_READY, ready));
        Map<String, String> language = new HashMap<>();
        language.put("language", "\"fr\"");
        dispatcher.handle(new AnalyticsEvent(EventType.EVENT_SELECT_LANGUAGE, language));
        // The four calls must arrive in exactly this order across the two events.
        assertEquals(List.of("{\"action\":\"LAUNCH_CHOOSE_LANGUAGE\"}", "{\"action\":\"LAUNCH_HOME\"}",
                "{\"action\":\"LAUNCH_ADVERTISEMENT\"}", "{\"action\":\"START_GPS\"}"), calls);
    }

    /** The settings disable the advert with "0": a ready app with a language opens home. */
    @Test
    public void advertDisabledOpensHome() {
        RequestDispatcher dispatcher = load(recorder, RulesEngineTest::raw);
        Map<String, String> ready = new HashMap<>();
        ready.put("language", "\"fr\"");
        ready.put("showAdvertisement", "\"0\"");
        dispatcher.handle(new AnalyticsEvent(EventType.EVENT_APP_READY, ready));
        // Only home and GPS: no language screen, since a language is given, and no advert.
        assertEquals(List.of("{\"action\":\"LAUNCH_HOME\"}", "{\"action\":\"START_GPS\"}"), calls);
    }

    @Test
    public void shippedRulesAnswerThePoiScreens() {
        // The config filled while the shipped scripts loaded answers the POI queries: for id 12
        // the list is visible and no icon usage is set.
        PoiIconQueries queries = new PoiIconQueries(load(recorder, RulesEngineTest::raw).config);
        assertTrue(queries.isPoiListVisible("12"));
        assertNull(queries.getPoiListIconUsage("12"));
    }

    @Test
    public void ticksPassTheirCount() {
        // The lambda ignores the script name and always returns the same source.
        RequestDispatcher dispatcher = load(recorder, name -> "function execAtEachSeconds(n) { callNative('tick ' + n); }");
        CalvazaEngine$1 tick = new CalvazaEngine$1(dispatcher);
        // Each run passes the next count, starting at 1.
        tick.run();
        tick.run();
        assertEquals(List.of("tick 1", "tick 2"), calls);
    }

    @Test
    public void notificationCallShowsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationHolder.application = RuntimeEnvironment.getApplication();
        ServiceLocator.intentSender = null;
        // The notification is stored in calvaza.db, which CalvazaApplication opens.
        ServiceLocator.notificationRepository = null;
        DatabaseHolder.initialize(context, AppContext.databaseConfig(), "calvaza.db", 2);
        // Registered as CalvazaApplication registers it.
        ServiceLocator.intentSender().registerReceiver(new ShowDefaultNotificationReceiver(),
                new IntentFilter("io.calvaza.android.rulesengine.intent.action.SHOW_NOTIFICATION_DEFAULT"));
        // The script calls callNative as soon as it is evaluated, through a real NativeCallback,
        // so the receiver registered above gets the broadcast once the looper idles.
        load(new NativeCallback(), name -> "callNative(JSON.stringify({action: 'SHOW_NOTIFICATION_DEFAULT', tourId: '7',"
                + " context: '1', params: {key: 'Welcome', value: 'Enjoy the visit'}}));");
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification, titled with the params' key, with the value as its text and a
        // content intent for NotificationActivity.
        assertEquals(1, shown.size());
        assertEquals("Welcome", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Enjoy the visit", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("io.calvaza.app.activities.NotificationActivity",
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
