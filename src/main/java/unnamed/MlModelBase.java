/*
 * Abstract base that extends zzfn without adding any members.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzfn;

public abstract class MlModelBase extends zzfn {}
