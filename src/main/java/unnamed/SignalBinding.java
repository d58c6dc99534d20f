package unnamed;

/**
 * A binding that can be switched on and off.
 */
public interface SignalBinding {

    void setEnabled(boolean enabled);
}
