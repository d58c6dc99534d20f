/*
 * Sends the app's broadcasts through the application context, with each send limited to this
 * package. On Android 13 or later it registers receivers as not exported, so only the app itself
 * can deliver to them.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Sends intents as broadcasts kept inside the app, and registers the app's receivers for them.
 */
public class ReceiverRegistry implements IntentSender {

    public final Context context;

    public ReceiverRegistry(Context context) {
        // It keeps the application context so that no activity is held. A receiver must be
        // unregistered on the same context it was registered with, which holds here because both
        // calls use this field.
        this.context = context.getApplicationContext();
    }

    @Override
    public void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
