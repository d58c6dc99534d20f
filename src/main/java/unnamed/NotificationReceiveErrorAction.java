/*
 * Serves as an Action1<Throwable> error callback. It writes the throwable, with its stack trace,
 * at error level under the NotificationActivity tag, and nothing is retried.
 */
package unnamed;

import android.util.Log;

import rx.functions.Action1;

/**
 * Logs the error; the list stays as it is.
 */
public class NotificationReceiveErrorAction implements Action1<Throwable> {

    public final NotificationPresenter presenter;

    public NotificationReceiveErrorAction(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e("NotificationActivity", "A raised notification could not be read", throwable);
    }
}
