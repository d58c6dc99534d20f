/*
 * Drives one progress notification through an update service's lifecycle. onStart must come first:
 * it moves the service into the foreground with an indeterminate bar and records the expected file
 * count, which onProgress then counts up against. onComplete and onError each replace that
 * notification with a final message and leave the foreground while keeping the notification shown.
 * All four callbacks post under one notification id, so each post replaces the previous one
 * instead of stacking.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Service;

import com.evvivo.native_android_sdk.R;

import io.calvaza.android.manager.tourdata.service.AbstractUpdateService;

/**
 * The listener that builds the progress notification
 */
public class UpdateNotificationController implements UpdateNotificationListener {

	/**
	 * Expected total taken from onStart's assetFileCount; used as the progress bar's maximum.
	 */
	public int maxProgress;
	/**
	 * Files reported so far; reset to zero in onStart so each run starts counting from the
	 * beginning.
	 */
	public int updateCount;
	public final NotificationBuilderProvider builderProvider;

	public UpdateNotificationController(int foregroundNotificationId, NotificationBuilderProvider provider) {
		this.builderProvider = provider;
	}

	@Override
	public void onStart(AbstractUpdateService service, boolean updateTour, String assetSku, int assetFileCount) {
		// The provider must be a DefaultNotificationBuilderProvider, or this cast throws.
		NotificationBuilder notification = ((DefaultNotificationBuilderProvider) this.builderProvider).createBuilder(updateTour, assetSku);
		notification.progressMax = 0;
		notification.progress = 0;
		notification.progressIndeterminate = true;
		// Entering the foreground here is why onComplete and onError both call stopForeground.
		service.startForeground(124, notification.build());
		this.maxProgress = assetFileCount;
		this.updateCount = 0;
	}

	@Override
	public void onProgress(AbstractUpdateService service, boolean updateTour, String assetSku, AssetReference newAsset) {
		NotificationManager notificationManager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
		NotificationBuilderProvider provider = this.builderProvider;
		int notificationMax = this.maxProgress;
		// Pre-increment makes the first callback show 1 of max, so 3 files give 1/3, 2/3, 3/3.
		int notificationProgress = ++this.updateCount;
		NotificationBuilder notification = ((DefaultNotificationBuilderProvider) provider).createBuilder(updateTour, assetSku);
		notification.progressMax = notificationMax;
		notification.progress = notificationProgress;
		notification.progressIndeterminate = false;
		// Same id as startForeground, so the bar updates in place.
		notificationManager.notify(124, notification.build());
	}

	@Override
	public void onComplete(AbstractUpdateService service, boolean updateTour, String assetSku) {
		NotificationManager notificationManager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
		DefaultNotificationBuilderProvider provider = (DefaultNotificationBuilderProvider) this.builderProvider;
		NotificationBuilder notification = new NotificationBuilder(provider.context, null);
		notification.autoCancel = false;
		notification.notification.icon = io.calvaza.app.R.drawable.ic_audio_notification;
		notification.setContentTitle(provider.context.getString(R.string.app_name));
		notification.setContentText(provider.context.getString(io.calvaza.app.R.string.update_complete));
		notificationManager.notify(124, notification.build());
		// Passing false leaves the completion notification visible after the service leaves the
		// foreground.
		service.stopForeground(false);
	}

	@Override
	public void onError(AbstractUpdateService service, boolean updateTour, String assetSku, Throwable t) {
		NotificationManager notificationManager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
		DefaultNotificationBuilderProvider provider = (DefaultNotificationBuilderProvider) this.builderProvider;
		NotificationBuilder notification = new NotificationBuilder(provider.context, null);
		notification.autoCancel = false;
		notification.notification.icon = io.calvaza.app.R.drawable.ic_audio_notification;
		notification.setContentTitle(provider.context.getString(io.calvaza.app.R.string.update_error_title));
		notification.setContentText(provider.context.getString(io.calvaza.app.R.string.update_error_text));
		notificationManager.notify(124, notification.build());
		service.stopForeground(false);
	}
}
