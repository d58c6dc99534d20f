/*
 * Each get() asks both providers afresh and builds a new ContextComponent, so nothing is cached
 * and two calls never return the same instance.
 */
package unnamed;

import android.content.Context;

public final class ContextComponentFactory implements ValueProvider {

  @Override
  public Object get() {
      Context context = contextProvider.get();
      ComponentConfig config = configProvider.get();
      return new ContextComponent(context, config);
    }

  public final ValueProvider<Context> contextProvider;
  public final ValueProvider<ComponentConfig> configProvider;

  public ContextComponentFactory(ValueProvider<Context> contextProvider,
                   ValueProvider<ComponentConfig> configProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
  }
}
