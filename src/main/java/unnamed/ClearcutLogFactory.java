/*
 * Passes its int argument unchanged to zzaw on the nested zzge.zzo.zzb object and returns that
 * result.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzcj;
import com.google.android.gms.internal.clearcut.zzck;
import com.google.android.gms.internal.clearcut.zzge;

public final class ClearcutLogFactory implements zzck {
    @Override
    public final zzcj zzb(int clz) {
        return zzge.zzo.zzb.zzaw(clz);
    }
}
