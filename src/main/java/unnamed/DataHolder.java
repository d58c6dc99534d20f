/*
 * Wraps one zzfn value as a DataSource in a final field set by the constructor.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzfn;

public final class DataHolder implements DataSource {

    public final zzfn fieldSet;


    public DataHolder(zzfn fieldSet) {
        this.fieldSet = fieldSet;
    }
}
