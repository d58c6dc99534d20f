package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Something known by a name.
 */
@KeepForSdk
public class NamedBase {
    public final String name;

    @KeepForSdk
    public NamedBase(String name) {
        this.name = name;
    }
}
