package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the module factory registered for each application, with its scope.
 */
public class ModuleRegistry {

    public static final Map<Application, ModuleFactory> factories = new HashMap<>();
    public static final Map<Application, ScopeConfig> scopes = new HashMap<>();

    public static synchronized void register(Application application, ModuleFactory factory, ScopeConfig scope) {
        factories.put(application, factory);
        scopes.put(application, scope);
    }
}
