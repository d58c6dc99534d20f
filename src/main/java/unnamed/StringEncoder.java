/*
 * A Codec for String values that declares no members of its own.
 */
package unnamed;

public class StringEncoder implements Codec<String> {
}
