/*
 * Shared stateless consumer that disables each SignalBinding it is given.
 */
package unnamed;

public final class FalseSetter implements ValueConsumer
{
	public final void accept(Object obj)
	{
		((SignalBinding)obj).setEnabled(false);
	}
	
	public static final FalseSetter INSTANCE = new FalseSetter();
}
