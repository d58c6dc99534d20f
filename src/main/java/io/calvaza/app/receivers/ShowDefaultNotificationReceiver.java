/*
 * Turns a notification broadcast from the rules engine into a callback. It reads the notification
 * context extra and has the factory convert it into a listener. It then gives that listener the
 * tour id, notification params and notification id from the same intent.
 */
package io.calvaza.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.calvaza.android.rulesengine.engine.constants.NotificationContext;
import io.calvaza.android.rulesengine.engine.model.NotificationParams;

import unnamed.Converter;
import unnamed.DefaultNotificationListenerFactory;
import unnamed.NotificationListener;

public class ShowDefaultNotificationReceiver extends BroadcastReceiver {

	/**
	 * Public and non-final, so the default factory set in the constructor can be swapped.
	 */
	public Converter<NotificationContext, NotificationListener> notificationFactory;

	public ShowDefaultNotificationReceiver() {
		this.notificationFactory = new DefaultNotificationListenerFactory();
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final NotificationContext notificationContext = (NotificationContext) intent.getSerializableExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_CONTEXT");
		final NotificationListener listener = notificationFactory.convert(notificationContext);
		listener.onNotification(
			intent.getStringExtra("io.calvaza.android.rulesengine.intent.extra.TOUR_ID"),
			(NotificationParams) intent.getParcelableExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_PARAMS"),
			intent.getLongExtra("io.calvaza.android.rulesengine.intent.extra.EXTRA_NOTIFICATION_ID", -1L));
	}
}
