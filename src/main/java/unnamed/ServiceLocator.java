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
}
