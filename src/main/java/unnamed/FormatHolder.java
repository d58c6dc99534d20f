package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Holds a {@link Format}.
 */
public final class FormatHolder {

    /**
     * The held {@link Format}.
     */
    public Format format;

}
