/*
 * Holds one shared mutable counter, starting at 0 and reached through INSTANCE.
 */
package unnamed;

public class SequenceHolder
{

    public final static SequenceHolder INSTANCE = new SequenceHolder();

    public long counter = 0L;

}
