package unnamed;

import java.nio.charset.Charset;

/**
 * The charset used for text.
 */
public final class CharsetHolder {

    public static final Charset CHARSET = Charset.forName("UTF-8");
}
