/*
 * Relays background state changes to the Google API manager as messages.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.api.internal.GoogleApiManager;

public final class GoogleApiBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener {
	public final GoogleApiManager manager;

	public GoogleApiBackgroundListener(GoogleApiManager googleApiManager) {
		this.manager = googleApiManager;
	}

	@Override
	public final void onBackgroundStateChanged(boolean z) {
		// The state is sent as a message with what 1 and the boolean as its object to the handler
		// from GoogleApiManager.zaa, so it is handled on that handler's thread.
		GoogleApiManager.zaa(this.manager).sendMessage(GoogleApiManager.zaa(this.manager).obtainMessage(1, Boolean.valueOf(z)));
	}
}
