/*
 * Implements zzck by passing each int to zzap.zza.zzb.zze and returning its result unchanged.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzap;
import com.google.android.gms.internal.clearcut.zzcj;
import com.google.android.gms.internal.clearcut.zzck;

public final class ClearcutEnumMapper implements zzck {

    @Override
    public final zzcj zzb(int x) {
        return zzap.zza.zzb.zze(x);
    }

}
