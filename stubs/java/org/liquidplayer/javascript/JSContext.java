// A small replacement for LiquidCore's JSContext (LiquidCore is not served): it hands the
// JavaScript to Rhino (org.mozilla:rhino). Only the members that the app calls.
package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * One JavaScript global scope. Scripts evaluated in it share its variables and functions, and
 * properties set from Java are globals of the scripts.
 */
public class JSContext {

    final ScriptableObject scope;

    public JSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    /**
     * Runs the script in this context on the calling thread and returns its value as Java: a
     * String, Double, Boolean or script object, and null for undefined.
     */
    public Object evaluateScript(String script) {
        Context cx = enter();
        try {
            Object value = cx.evaluateString(scope, script, "script", 1, null);
            return value instanceof Undefined ? null : Context.jsToJava(value, Object.class);
        } finally {
            Context.exit();
        }
    }

    /**
     * Sets a global of the scripts: a JSFunction becomes a callable function, another value its
     * JavaScript form.
     */
    public void property(String name, Object value) {
        Context cx = enter();
        try {
            if (value instanceof JSFunction) {
                ((JSFunction) value).setParentScope(scope);
                ((JSFunction) value).setPrototype(ScriptableObject.getFunctionPrototype(scope));
            }
            ScriptableObject.putProperty(scope, name,
                    value instanceof Scriptable ? value : Context.javaToJS(value, scope));
        } finally {
            Context.exit();
        }
    }

    static Context enter() {
        Context cx = Context.enter();
        // Interpreted, since Android cannot load the classes that Rhino would compile.
        cx.setOptimizationLevel(-1);
        return cx;
    }
}
