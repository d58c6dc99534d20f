/*
 * Contract for looking up a df0 by class, with hasAdapter as the matching presence check.
 */
package unnamed;

public interface TypeRegistry {
	boolean hasAdapter(Class<?> clazz);

	df0 getAdapter(Class<?> clazz);
}
