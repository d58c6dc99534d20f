/*
 * An empty zzmh implementation typed on zzgn.zzr.zzb, adding no members.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzgn;
import com.google.android.gms.internal.firebase_ml.zzmh;

public final class ProtoMessageType implements zzmh<zzgn.zzr.zzb> {
    public ProtoMessageType() {
    }
}
