package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Runs every script on its executor, one at a time and in the order they are handed in, so
 * functions registered and scripts evaluated first are there for the ones after.
 */
public class JsEngine extends RulesEngineClient implements FeatureFlags {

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

    @Override
    public String lookup(String expression) {
        return evaluateString(expression);
    }

    @Override
    public String evaluateString(String expression) {
        Object value = valueOf(expression);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public boolean evaluateBoolean(String expression) {
        return Boolean.TRUE.equals(valueOf(expression));
    }

    /**
     * Evaluates the expression behind the scripts already queued and waits for its value, so it
     * must not be called from the executor's own thread. A failing expression gives null.
     */
    private Object valueOf(final String expression) {
        FutureTask<Object> task = new FutureTask<>(() -> jsContext.evaluateScript(expression));
        executor.execute(task);
        try {
            return task.get();
        } catch (ExecutionException e) {
            Log.e(TAG, "Expression failed: " + expression, e.getCause());
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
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
