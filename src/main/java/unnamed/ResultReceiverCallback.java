/*
 * Forwards results to resultReceiver.b: b sends code -1 with its bundle, and c sends code 0 with
 * the object cast to Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class ResultReceiverCallback extends MediaBrowserServiceCompat.j {

	public final ResultReceiver resultReceiver;

	public ResultReceiverCallback(MediaBrowserServiceCompat mediaBrowserServiceCompat, Object o, ResultReceiver resultReceiver) {
		super(o);
		this.resultReceiver = resultReceiver;
	}

	@Override
	public void b(Bundle bundle) {
		resultReceiver.b(-1, bundle);
	}

	@Override
	public void c(Object o) {
		// Any object that is not a Bundle throws ClassCastException here.
		final Bundle bundle = (Bundle) o;
		resultReceiver.b(0, bundle);
	}

}
