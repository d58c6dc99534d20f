/*
 * RxJava error callback for reading the stored notifications: it only writes the throwable, with
 * its stack trace, to the Android error log under the NotificationActivity tag.
 */
package unnamed;

import android.util.Log;

import rx.functions.Action1;

/**
 * Logs the error; the list stays as it is.
 */
public class NotificationsLoadErrorAction implements Action1<Throwable> {

    public final NotificationPresenter presenter;

    public NotificationsLoadErrorAction(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("NotificationActivity", "The stored notifications could not be read", throwable);
    }
}
