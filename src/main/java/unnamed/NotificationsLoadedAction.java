/*
 * RxJava callback run once per emitted notification: each message goes straight to the presenter's
 * show with false as its second argument, so listing order follows the emitting stream.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Lists each stored notification below those already listed.
 */
public class NotificationsLoadedAction implements Action1<NotificationMessage> {

    public final NotificationPresenter presenter;

    public NotificationsLoadedAction(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(NotificationMessage message) {
        presenter.show(message, false);
    }
}
