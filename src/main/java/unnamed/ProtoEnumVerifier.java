/*
 * Accepts an int only when zzdy.zzw returns non-null for it; one shared INSTANCE is exposed.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzdy;
import com.google.android.gms.internal.vision.zzgd;

public final class ProtoEnumVerifier implements zzgd {
    public static final zzgd INSTANCE = new ProtoEnumVerifier();

    @Override
    public final boolean zzh(int i) {
        return zzdy.zzw(i) != null;
    }
}
