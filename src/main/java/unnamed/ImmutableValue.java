/*
 * Empty class marked with the Immutable annotation; it has no state or behavior of its own.
 */
package unnamed;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ImmutableValue {

}
