/*
 * Implements MessageLayout with three methods, each of which throws NoSuchMethodError, so any call
 * to them fails.
 */
package unnamed;

import com.google.android.gms.internal.vision.zzhf;

public final class UnsupportedFieldSet implements MessageLayout {


    @Override
    public final int getSyntax() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        throw new NoSuchMethodError();
    }

    @Override
    public final zzhf getDefaultInstance() {
        throw new NoSuchMethodError();
    }


}
