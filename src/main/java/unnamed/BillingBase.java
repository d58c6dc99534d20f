/*
 * Abstract, empty subclass of zzba; subclasses get only inherited behaviour.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzba;

public abstract class BillingBase extends zzba {}
