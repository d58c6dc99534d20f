/*
 * Runnable that registers a browser client with the service's outer instance. It takes the
 * client's binder from the callback and removes any entry for that binder from the outer
 * instance's e map. It stores a new c built from the package, uid, pid, root hints and callback
 * under that binder, then links it to the binder's death.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public class BrowserConnectTask implements Runnable {

    public final MediaBrowserServiceCompat.k service;
    public final MediaBrowserServiceCompat.l clientCallback;
    public final String clientPackage;
    public final int uid;
    public final int pid;
    public final Bundle rootHints;

    public BrowserConnectTask(MediaBrowserServiceCompat.k service, MediaBrowserServiceCompat.l clientCallback,
            String clientPackage, int uid, int pid, Bundle rootHints) {
        this.service = service;
        this.clientCallback = clientCallback;
        this.clientPackage = clientPackage;
        this.uid = uid;
        this.pid = pid;
        this.rootHints = rootHints;
    }

    @Override
    public void run() {
        // clientCallback must be an m; any other implementation throws ClassCastException here.
        MediaBrowserServiceCompat.m callbacks = (MediaBrowserServiceCompat.m) this.clientCallback;
        IBinder binder = callbacks.a();

        // Replace any connection previously registered for this binder.
        this.service.this$0.e.remove(binder);

        // c is an inner class of the outer instance this$0, so it is created through this$0.new.
        MediaBrowserServiceCompat.c connection = this.service.this$0.new c(this.clientPackage, this.uid, this.pid, this.rootHints, this.clientCallback);
        this.service.this$0.e.put(binder, connection);

        // If the binder is already dead, RemoteException is only logged as a warning; the entry
        // put into e above is not removed.
        try {
            binder.linkToDeath(connection, 0);
        } catch (RemoteException ex) {
            Log.w("MBServiceCompat", "IBinder is already dead.");
        }
    }

}
