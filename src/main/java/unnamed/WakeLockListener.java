/*
 * Empty WakeLock.zza implementation that adds no members of its own.
 */
package unnamed;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockListener implements WakeLock.zza {
}
