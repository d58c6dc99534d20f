package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * The app's broadcasts as ServiceLocator.broadcasts() hands them out: its manager registers
 * receivers for the intents that the app's IntentSender sends.
 */
public class BroadcastRegistry {

    public final Manager manager;

    public BroadcastRegistry(IntentSender sender) {
        this.manager = new Manager(sender);
    }

    public static class Manager {

        public final IntentSender sender;

        public Manager(IntentSender sender) {
            this.sender = sender;
        }

        public void register(BroadcastReceiver receiver, IntentFilter filter) {
            sender.registerReceiver(receiver, filter);
        }

        public void unregister(BroadcastReceiver receiver) {
            sender.unregisterReceiver(receiver);
        }
    }
}
