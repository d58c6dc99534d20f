/*
 * Live Set view of a BackingMap's entries: every operation reads or writes the map directly, so
 * changes in either show up in the other.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet
{
	public MapEntrySet(BackingMap backingMap, MapConfig mapConfig)
	{
		this.map = backingMap;
	}
	
	public boolean add(Object obj)
	{
		Map.Entry entry = (Map.Entry)obj;
		
		// An entry whose key already maps to an equal value is rejected; a key with a different
		// value fails contains, so putEntry replaces it and add returns true.
		if(!this.contains(entry))
		{
			this.map.putEntry((Comparable)entry.getKey(), entry.getValue());
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void clear()
	{
		this.map.clear();
	}
	
	public boolean contains(Object obj)
	{
		Map.Entry entry = (Map.Entry)obj;
		Object x = this.map.get(entry.getKey());
		Object y = entry.getValue();
		
		// Matches when both values are the same reference, both null included, or when equals
		// holds.
		return x == y || x != null && x.equals(y);
	}
	
	public Iterator iterator()
	{
		return new EntryIterator(this.map, null);
	}
	
	public boolean remove(Object obj)
	{
		Map.Entry entry = (Map.Entry)obj;
		
		// Removes the key only when its current value matches, so an outdated entry leaves the map
		// unchanged.
		if(this.contains(entry))
		{
			this.map.remove(entry.getKey());
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public int size()
	{
		return this.map.size();
	}
	
  public final BackingMap map;
}
