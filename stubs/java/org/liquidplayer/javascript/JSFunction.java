// A small replacement for LiquidCore's JSFunction (LiquidCore is not served): a function of the
// scripts run by Rhino (org.mozilla:rhino). Only the members that the app calls.
package org.liquidplayer.javascript;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.WrappedException;

/**
 * A JavaScript function whose body is the public Java method of the subclass named by the
 * constructor. The call's arguments are turned into the method's parameter types, and its result
 * back into JavaScript.
 */
public class JSFunction extends BaseFunction {

    private final Method method;

    public JSFunction(JSContext ctx, String methodName) {
        setParentScope(ctx.scope);
        Method found = null;
        for (Method m : getClass().getMethods()) {
            if (m.getName().equals(methodName)) {
                found = m;
                break;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No method " + methodName + " in " + getClass().getName());
        }
        method = found;
    }

    @Override
    public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Class<?>[] types = method.getParameterTypes();
        Object[] javaArgs = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            javaArgs[i] = i < args.length ? Context.jsToJava(args[i], types[i]) : null;
        }
        try {
            return Context.javaToJS(method.invoke(this, javaArgs), scope);
        } catch (InvocationTargetException e) {
            throw new WrappedException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new WrappedException(e);
        }
    }
}
