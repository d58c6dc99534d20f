package unnamed;

import java.io.IOException;

/**
 * Takes the one value that a value encoder writes.
 */
public interface ValueEncoderContext {

    ValueEncoderContext b(String value) throws IOException;

    ValueEncoderContext c(boolean value) throws IOException;
}
