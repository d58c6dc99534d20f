/*
 * Implements ChangeSource.ChangeListener and keeps a reference to a ViewController, but declares
 * no methods of its own.
 */
package unnamed;

public class DelegatingCallback implements ChangeSource.ChangeListener {

    public final ViewController wrapped;

    public DelegatingCallback(ViewController toDelegateTo) {
        this.wrapped = toDelegateTo;
    }

}
