/*
 * ValueProvider whose get returns the object fixed at construction on every call, even null.
 */
package unnamed;

public final class ConstantSupplier implements ValueProvider {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
