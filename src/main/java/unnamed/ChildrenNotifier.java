/*
 * Runnable that walks a collection reached through the connection's outer instance. For each entry
 * whose b equals subscriberKey, it calls the connection's l with that entry, parentId and options.
 */
package unnamed;

import android.os.Bundle;

import androidx.media.MediaBrowserServiceCompat;

public class ChildrenNotifier implements Runnable {
	public final MediaBrowserServiceCompat.e connection;
	public final ClientKey subscriberKey;
	public final String parentId;
	public final Bundle options;

	public ChildrenNotifier(MediaBrowserServiceCompat.e connection, ClientKey subscriberKey, String parentId,
					 Bundle options) {
		this.connection = connection;
		this.subscriberKey = subscriberKey;
		this.parentId = parentId;
		this.options = options;
	}

	@Override
	public void run() {
		// Matching uses equals, so several entries with the same key each get a call.
		for (int i = 0; i < connection.this$0.e.size; i++) {
			MediaBrowserServiceCompat.c subscription = (MediaBrowserServiceCompat.c) connection.this$0.e.valueAt(i);
			if (subscription.b.equals(subscriberKey)) {
				connection.l(subscription, parentId, options);
			}
		}
	}
}
