/*
 * Implements zzck by handing the number to zzge.zzw.zzb.zzbd and returning its zzcj. It keeps no
 * state.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzcj;
import com.google.android.gms.internal.clearcut.zzck;
import com.google.android.gms.internal.clearcut.zzge;

public final class ProtoEnumLookup implements zzck {
    public ProtoEnumLookup() {
    }

    @Override
    public final zzcj zzb(int number) {
        return zzge.zzw.zzb.zzbd(number);
    }
}
