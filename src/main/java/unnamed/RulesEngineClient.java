package unnamed;

import org.liquidplayer.javascript.JSContext;

/**
 * A script engine: one JavaScript context that the rules' scripts, events and native functions
 * share.
 */
public abstract class RulesEngineClient implements ClientBase {

    public final JSContext jsContext = new JSContext();

    /**
     * Runs the script in the engine's context.
     */
    public abstract void evaluate(String script);
}
