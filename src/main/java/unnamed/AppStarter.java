/*
 * Registers a new ModuleFactory with the application under the default scope configuration when
 * init is called.
 */
package unnamed;

import android.app.Application;

public class AppStarter implements AppModule {

  public static final int INITIAL_STATE;

  static {
    INITIAL_STATE = 0;
  }

  public void init(Application application) {
    ModuleRegistry.register(
      application,
      new ModuleFactory(),
      ScopeConfig.DEFAULT
    );
  }

}
