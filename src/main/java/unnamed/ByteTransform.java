/*
 * Contract that maps the slice of a byte array starting at offset and running for length bytes to
 * a byte array.
 */
package unnamed;

public interface ByteTransform
{
    byte[] transform(byte[] input, int offset, int length);
}
