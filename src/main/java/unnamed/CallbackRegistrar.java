/*
 * Installs a new, empty anonymous handler into the static CallbackRegistry slot.
 */
package unnamed;

public class CallbackRegistrar extends PlatformSetup {

    @Override
    public void install() {
        CallbackRegistry.handler = new CallbackRegistry.Handler(){};
    }
}
