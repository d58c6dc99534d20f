/*
 * JavaScript function object whose function method hands its string argument to the parent
 * Runnable's JsCallback and returns the result cast to String.
 */
package io.calvaza.android.rulesengine.engine.jscore;

import org.liquidplayer.javascript.JSContext;
import org.liquidplayer.javascript.JSFunction;

public class JsCoreEngine$1$1 extends JSFunction {
    public final JsCoreEngine$1 parent;

    public JsCoreEngine$1$1(JsCoreEngine$1 parent, JSContext jSContext, String str) {
        super(jSContext, str);
        this.parent = parent;
    }

    public String function(String input) {
        return (String) this.parent.function.apply(input);
    }
}
