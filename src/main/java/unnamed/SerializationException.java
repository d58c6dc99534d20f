/*
 * Checked IOException subclass that carries only a message string.
 */
package unnamed;

import java.io.IOException;

@SuppressWarnings("serial")
public final class SerializationException extends IOException {
    public SerializationException( String msg ){
        super(msg);
    }
}
