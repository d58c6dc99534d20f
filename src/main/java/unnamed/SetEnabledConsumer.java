/*
 * Sets the stored enabled state on each value it accepts, which must be a Toggleable or the cast
 * throws.
 */
package unnamed;

public final class SetEnabledConsumer implements ValueConsumer {
    public final boolean enabled;

    public SetEnabledConsumer(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void accept(Object obj) {
        ((Toggleable) obj).setEnabled(this.enabled);
    }
}
