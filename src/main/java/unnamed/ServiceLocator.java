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
}
