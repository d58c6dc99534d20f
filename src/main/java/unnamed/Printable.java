package unnamed;

import java.io.IOException;

/**
 * An object that can be printed into an {@link Appendable}.
 */
public interface Printable
{

    /**
     * Any IOException comes from the appendable being written to.
     */
    void writeTo(Appendable appendable) throws IOException;

}
