/*
 * Event handler that posts a set-locale event carrying the supplier's locale string when the
 * app-prepared event arrives; other events and the data argument are ignored.
 */
package unnamed;

public class LocaleChangeHandler extends EventHandler {

    public final EventBus eventBus;
    public final Provider<String> localeSupplier;

    public LocaleChangeHandler( EventBus eventBus, Provider<String> localeSupplier ){
        this.eventBus = eventBus;
        this.localeSupplier = localeSupplier;
    }

    @Override
    public void onEvent( AppEvent event, String data ){
        if( event == AppEvent.EVENT_APP_PREPARED)
            eventBus.post(AppEvent.EVENT_SET_LOCALE, this.localeSupplier.get());
    }
}
