/*
 * Declares a zzmh implementation for the zzki.zzb.zzd type, with no members.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzki;
import com.google.android.gms.internal.firebase_ml.zzmh;

public final class FirebaseMlInfoFactory implements zzmh<zzki.zzb.zzd> {

}
