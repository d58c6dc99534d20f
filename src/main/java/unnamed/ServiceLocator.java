package unnamed;

/**
 * The app's shared services, created on first use.
 */
public class ServiceLocator {

    public static IntentSender intentSender;

    public static synchronized IntentSender intentSender() {
        if (intentSender == null) {
            intentSender = new ReceiverRegistry(AppEnvironment.getAppContext());
        }
        return intentSender;
    }

    // The app's broadcasts, whose manager registers receivers for what intentSender() sends (SplashActivity).
    public static BroadcastRegistry broadcasts;

    public static synchronized BroadcastRegistry broadcasts() {
        if (broadcasts == null) {
            broadcasts = new BroadcastRegistry(intentSender());
        }
        return broadcasts;
    }

    // For NotificationActivity and NativeCallback: the stored notifications, and
    // intentSender() under the name the notifications screen calls it by.
    public static NotificationRepository notificationRepository;

    public static synchronized NotificationRepository getNotificationRepository() {
        if (notificationRepository == null) {
            notificationRepository = new NotificationRepository(StorageModule.database());
        }
        return notificationRepository;
    }

    public static IntentSender getIntentSender() {
        return intentSender();
    }

    // For the video viewer and the image search (PrefsWrapper): the tour that the visitor started (TourDetailActivity).
    public static final TourState tourState = new TourState();
}
