/*
 * Abstract adapter that wraps values, releases them, and checks whether it is compatible with a
 * zzdf type.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzdf;

public abstract class ValueAdapter {

    public abstract WrappedValue wrap(Object value);

    public abstract void release(Object value);

    public abstract boolean isCompatible(zzdf type);

}
