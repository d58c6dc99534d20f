package unnamed;

import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Runs every script on its executor, one at a time and in the order they are handed in, so
 * functions registered and scripts evaluated first are there for the ones after.
 */
public class JsEngine extends RulesEngineClient {

    private static final String TAG = JsEngine.class.getSimpleName();

    public final Executor executor;
    /**
     * Turns a script's name into its text.
     */
    public final Converter<String, String> converter;

    public JsEngine(Executor executor, Converter<String, String> converter) {
        this.executor = executor;
        this.converter = converter;
    }

    /**
     * Queues the script behind the ones already handed in.
     */
    @Override
    public void evaluate(String script) {
        executor.execute(new EvalTask(this, script));
    }

    public static class EvalTask implements Runnable {
        public final JsEngine engine;
        public final String script;

        public EvalTask(JsEngine engine, String script) {
            this.engine = engine;
            this.script = script;
        }

        @Override
        public void run() {
            // A failing script is logged, so the scripts queued after it still run.
            try {
                engine.jsContext.evaluateScript(script);
            } catch (RuntimeException e) {
                Log.e(TAG, "Script failed: " + script, e);
            }
        }
    }
}
