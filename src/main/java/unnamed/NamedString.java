/*
 * Exposes NamedBase's string constructor as a concrete class marked KeepForSdk.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class NamedString extends NamedBase {

    @KeepForSdk
    public NamedString(String str) {
        super(str);
    }
}
