/*
 * Item store with one entry at time 0: the same cue list applies at every time from 0 on, and
 * nothing applies before it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements ItemStore
{
	public final List<Cue> cues;
	
	public StaticSubtitle(List<Cue> cuesInput)
	{
		// An unmodifiable view, not a copy, so later changes to the passed list show through.
		this.cues = Collections.unmodifiableList(cuesInput);
	}
	
	public int size()
	{
		return 1;
	}
	
	public long timestampOf(int n)
	{
		// Only index 0 exists; any other index fails the check.
		Checks.checkArgument(n == 0);
    return 0L;
	}
	
	public List<Cue> itemsFor(long timestamp)
	{
		// Example: itemsFor(-1) gives an empty list, while itemsFor(0) and itemsFor(5000) give the
		// full list.
		return timestamp >= 0L ? this.cues : Collections.emptyList();
	}
	
	public int indexOf(long timestamp)
	{
		return timestamp < 0L ? 0 : -1;
	}
}
