/*
 * Takes the POI id found for the typed number and dispatches a POI event, tagged with the keyboard
 * search source, on the app's event bus.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Opens the POI that the typed number found.
 */
public class KeyboardOnNext implements Action1<String> {

    public final KeyboardPresenter presenter;

    public KeyboardOnNext(KeyboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(String poiId) {
        ((RequestDispatcher) AppRouter.eventBus).dispatch(CommonUtils.createPoiEvent(poiId, SearchSource.KEYBOARD));
    }
}
