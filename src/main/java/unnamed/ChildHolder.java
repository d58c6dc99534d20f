/*
 * Wraps one ConnectionObserver as a ChildCallback and adds no behavior of its own.
 */
package unnamed;

public class ChildHolder implements ChildCallback {

    public final ConnectionObserver child;

    public ChildHolder(ConnectionObserver observer) {
        this.child = observer;
    }
}
