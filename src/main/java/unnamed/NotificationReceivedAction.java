package unnamed;

import rx.functions.Action1;

/**
 * Lists a newly raised notification first; null (no stored notification had its id) is passed by.
 */
public class NotificationReceivedAction implements Action1<NotificationMessage> {

    public final NotificationPresenter presenter;

    public NotificationReceivedAction(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(NotificationMessage message) {
        if (message != null) {
            presenter.show(message, true);
        }
    }
}
