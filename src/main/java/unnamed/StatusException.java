/*
 * An IOException subtype built from an int code, whose getMessage returns null.
 */
package unnamed;

import java.io.IOException;

public final class StatusException extends IOException {

    public StatusException(int code) {
    }
}
