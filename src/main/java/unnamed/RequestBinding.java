/*
 * BeaconHandler that only holds a session bus and a request callback, both fixed at construction.
 */
package unnamed;

public class RequestBinding implements BeaconHandler {

    public final SessionBus session;

    public final RequestCallback callback;

    public RequestBinding(SessionBus session, RequestCallback callback) {
        this.session = session;
        this.callback = callback;
    }
}
