/*
 * Supplies a new random version 4 UUID as a string on each call.
 */
package unnamed;

import java.util.UUID;

public class UuidSupplier implements Provider<String> {

    @Override
    public String get() {
        return UUID.randomUUID().toString();
    }
}
