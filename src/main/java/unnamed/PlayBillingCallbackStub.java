/*
 * Implements zzcd while declaring no fields or methods of its own.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzcd;

public final class PlayBillingCallbackStub implements zzcd {
}
