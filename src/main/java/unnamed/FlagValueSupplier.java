/*
 * Reads one flag on demand: each zzh call passes the stored name and false to PhenotypeFlag.zzb.
 */
package unnamed;

import com.google.android.gms.phenotype.PhenotypeFlag;

public final class FlagValueSupplier implements PhenotypeFlag.a {

    public final String flagName;

    public FlagValueSupplier(String flagName) {
        this.flagName = flagName;
    }

    @Override
    public final Object zzh() {
        return PhenotypeFlag.zzb(this.flagName, false);
    }
}
