/*
 * Declares one callback that receives an owner, an event, a warning flag and a logger.
 */
package unnamed;

public interface TaskCallback {

	void onComplete(LifecycleOwner currentOwner, LifecycleEvents.Event catalog, boolean warnIfNotFound, CallLogger listener);

}
