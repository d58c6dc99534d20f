package unnamed;

import android.util.Log;

import rx.functions.Action1;

/**
 * Logs a marker whose pictures failed to load; it stays undrawn.
 */
public class MarkerError implements Action1<Throwable> {

    public final MarkerEntry entry;

    public MarkerError(MarkerEntry entry) {
        this.entry = entry;
    }

    @Override
    public void call(Throwable e) {
        Log.e("Map", "marker icon of " + entry.id, e);
    }
}
