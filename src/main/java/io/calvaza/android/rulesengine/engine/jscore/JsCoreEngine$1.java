/*
 * Runnable that, when run, installs a JavaScript function under the given property name on the
 * engine's JSContext, so script calls to that name reach the stored JsCallback through
 * JsCoreEngine$1$1.
 */
package io.calvaza.android.rulesengine.engine.jscore;

import org.liquidplayer.javascript.JSContext;

import unnamed.JsCallback;
import unnamed.RulesEngineClient;

public class JsCoreEngine$1 implements Runnable {
    public final RulesEngineClient engine;
    public final JsCallback function;
    public final String propertyName;

    public JsCoreEngine$1(RulesEngineClient engine, String str, JsCallback function) {
        this.engine = engine;
        this.propertyName = str;
        this.function = function;
    }

    @Override // java.lang.Runnable
    public void run() {
        JSContext jSContext = this.engine.jsContext;
        jSContext.property(this.propertyName, new JsCoreEngine$1$1(this, jSContext, "function"));
    }
}
